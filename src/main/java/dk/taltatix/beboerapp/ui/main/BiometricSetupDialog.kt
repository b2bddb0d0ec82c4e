/*
 * Asks whether to set up biometric log-in now, later or never, reports the choice to the listener,
 * then closes itself. The listener defaults to null, which gives the class a no-argument
 * constructor. When the system recreates the fragment through that constructor, listener is null
 * and each button only dismisses.
 */
package dk.taltatix.beboerapp.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import dk.taltatix.beboerapp.databinding.DialogBiometricSetupBinding

class BiometricSetupDialog(private val listener: OnLoginBiometricSetupDialogListener? = null) : DialogFragment() {

    interface OnLoginBiometricSetupDialogListener {
        fun onNowClicked()
        fun onLaterClicked()
        fun onNeverClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBiometricSetupBinding.inflate(inflater, container, false)

        binding.nowButton.setOnClickListener { listener?.onNowClicked(); dismiss() }
        binding.laterButton.setOnClickListener { listener?.onLaterClicked(); dismiss() }
        binding.neverButton.setOnClickListener { listener?.onNeverClicked(); dismiss() }

        return binding.root
    }
}
