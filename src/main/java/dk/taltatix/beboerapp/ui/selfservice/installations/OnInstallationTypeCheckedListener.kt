/*
 * Reports a key's installation type being checked or unchecked.
 */
package dk.taltatix.beboerapp.ui.selfservice.installations

interface OnInstallationTypeCheckedListener {
    fun onChecked(key: String, checked: Boolean)
}
