/*
 * Shows a plain progress dialog with the logging-in message while a NemID login is exchanged.
 * ProgressDialog is deprecated, hence the suppressions on creating it and on setting its message.
 */
package dk.taltatix.beboerapp.ui.login

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import dk.taltatix.beboerapp.R

/** Shown while the NemID response is exchanged for a login. */
class NemIdDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val dialog = ProgressDialog(requireContext())
        @Suppress("DEPRECATION")
        dialog.setMessage(getString(R.string.logging_in))
        return dialog
    }
}
