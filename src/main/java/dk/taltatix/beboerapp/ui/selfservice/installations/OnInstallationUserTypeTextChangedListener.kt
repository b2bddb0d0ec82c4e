package dk.taltatix.beboerapp.ui.selfservice.installations

/**
 * Positions are adapter positions: the user types come after the installation types.
 */
interface OnInstallationUserTypeTextChangedListener {
    fun onTextChanged(position: Int, text: String)
    fun onChecked(position: Int, checked: Boolean)
}
