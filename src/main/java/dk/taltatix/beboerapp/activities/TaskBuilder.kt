package dk.taltatix.beboerapp.activities

/** The builder's pager, as the steps move it. */
interface TaskBuilder {
    fun navigateNext()
    fun navigateBack()
}
