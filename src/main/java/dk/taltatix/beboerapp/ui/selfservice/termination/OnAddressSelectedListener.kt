/*
 * Callback that receives the address chosen in the dialog.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import dk.taltatix.beboerapp.models.selfservice.Address

interface OnAddressSelectedListener {
    fun onAddressSelected(address: Address)
}
