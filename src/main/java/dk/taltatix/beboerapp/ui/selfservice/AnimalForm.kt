package dk.taltatix.beboerapp.ui.selfservice

/**
 * The form page of an animal application: the application as the tenant filled it in.
 */
interface AnimalForm<T> {
    fun application(): T
}
