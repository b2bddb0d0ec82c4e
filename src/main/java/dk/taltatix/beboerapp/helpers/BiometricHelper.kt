/*
 * Decides whether to offer biometric login and shows the offer dialog. shouldSuggestBiometricSetup
 * reads two flags from the key_userdata preferences file, and the dialog's never choice writes one
 * of them, so after that answer the check returns false.
 */
package dk.taltatix.beboerapp.helpers

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.ui.main.BiometricSetupDialog

class BiometricHelper {
    companion object {
        /**
         * Suggested where the device has biometric hardware, biometric login is not on yet and the
         * user has not said never.
         */
        fun shouldSuggestBiometricSetup(context: Context): Boolean {
            val status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            // BIOMETRIC_ERROR_NONE_ENROLLED still counts as having hardware, since the sensor
            // exists but nothing is enrolled yet. Every other status, such as no hardware or
            // hardware unavailable, makes the check false.
            val hasHardware = status == BiometricManager.BIOMETRIC_SUCCESS || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
            val prefs = context.getSharedPreferences(context.getString(R.string.key_userdata), Context.MODE_PRIVATE)
            // Both flags read as false until they are first written.
            return hasHardware &&
                    !prefs.getBoolean(context.getString(R.string.key_use_biometric_login), false) &&
                    !prefs.getBoolean(context.getString(R.string.key_never_suggest_biometric_login), false)
        }

        /** Shows the set-up dialog; "never" is remembered before the listener hears of it. */
        fun showLoginSetupDialog(context: Context, fragmentManager: FragmentManager, listener: BiometricSetupDialog.OnLoginBiometricSetupDialogListener) {
            val dialog = BiometricSetupDialog(object : BiometricSetupDialog.OnLoginBiometricSetupDialogListener {
                override fun onNowClicked() = listener.onNowClicked()

                override fun onLaterClicked() = listener.onLaterClicked()

                override fun onNeverClicked() {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a check made right after already sees the flag.
                    context.getSharedPreferences(context.getString(R.string.key_userdata), Context.MODE_PRIVATE).edit()
                        .putBoolean(context.getString(R.string.key_never_suggest_biometric_login), true).apply()
                    listener.onNeverClicked()
                }
            })
            dialog.show(fragmentManager, "biometricSetupDialog")
        }
    }
}
