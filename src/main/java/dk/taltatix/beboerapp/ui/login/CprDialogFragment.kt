/*
 * Runs a two-step chain: writePIDOnContact with the PID, package id, domain flag and typed CPR,
 * then, on success, loginViaNemId with the same PID. When the login succeeds, the current activity
 * finishes and MainActivity starts. The information, agreement and failure texts come from
 * LoginViewModel, which getNemIdSettings fills while loadingCprSettings hides the form. Any
 * failure of either step goes to onLinkFailed, which posts updateCprFailed and shows an alert.
 */
package dk.taltatix.beboerapp.ui.login

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.databinding.DialogCprBinding
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.LoginService

/**
 * Links a NemID PID that matches no contact to the tenant with this CPR number, then logs in with
 * NemID again.
 */
class CprDialogFragment() : DialogFragment() {

    /**
     * The values go into arguments rather than fields, so they survive the fragment being
     * recreated through the empty constructor.
     */
    constructor(pId: String, packageId: String, useTestDomain: Boolean) : this() {
        arguments = bundleOf("pId" to pId, "packageId" to packageId, "useTestDomain" to useTestDomain)
    }

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCprBinding.inflate(inflater, container, false)
        // Missing arguments give an empty PID and package id and a false domain flag.
        val pId = requireArguments().getString("pId", "")
        val packageId = requireArguments().getString("packageId", "")
        val useTestDomain = requireArguments().getBoolean("useTestDomain")

        viewModel.loadingCprSettings.observe(viewLifecycleOwner) {
            // Only true counts as loading; null or false shows the form.
            if (it == true) binding.settingsProgress.show() else binding.settingsProgress.hide()
            binding.container.visibility = if (it == true) View.GONE else View.VISIBLE
        }
        viewModel.cprDialogInformationText.observe(viewLifecycleOwner) { binding.information.text = it }
        viewModel.cprDialogAgreementText.observe(viewLifecycleOwner) { binding.accept.text = it }
        // Requested each time the dialog view is created.
        viewModel.getNemIdSettings(requireContext())

        binding.sendbutton.setOnClickListener {
            val cpr = binding.inputfield.text.toString().trim()
            // An empty CPR or an unchecked agreement does nothing and shows no message.
            if (cpr.isEmpty() || !binding.accept.isChecked) return@setOnClickListener

            // Stays disabled until onLinkFailed enables it again, so repeated taps start no second
            // request meanwhile.
            binding.sendbutton.isEnabled = false
            binding.progress.show()
            // Captured up front because requireActivity would throw in the callbacks if the
            // fragment is detached by then.
            val activity = requireActivity()
            CoreAppService.instance.writePIDOnContact(NemIDAuthenticationParams(pId, packageId, useTestDomain, cpr), object : CoreApiService.OnEmptyResponseListener {
                override fun onSuccess() {
                    LoginService.instance.loginViaNemId(activity.applicationContext, pId, useTestDomain, object : CoreApiService.OnResponseListener<AuthenticationResult> {
                        override fun onSuccess(result: AuthenticationResult) {
                            // The callbacks may run off the UI thread, so the dialog and the
                            // activity are changed on it.
                            activity.runOnUiThread {
                                dismiss()
                                activity.finish()
                                startActivity(Intent(activity, MainActivity::class.java))
                            }
                        }

                        override fun onFailed(message: String) = onLinkFailed(binding)

                        override fun onError(message: String) = onLinkFailed(binding)
                    })
                }

                override fun onFailed(message: String) = onLinkFailed(binding)

                override fun onError(message: String) = onLinkFailed(binding)
            })
        }

        return binding.root
    }

    private fun onLinkFailed(binding: DialogCprBinding) {
        // Returns without a message when the fragment is no longer attached.
        val activity = activity ?: return
        // postValue because this may run on a background thread.
        viewModel.updateCprFailed.postValue(true)
        activity.runOnUiThread {
            binding.progress.hide()
            binding.sendbutton.isEnabled = true
            // Empty or missing texts from the settings fall back to the app's own OK and failure
            // strings.
            val buttonText = viewModel.cprDialogFailMessageTitle.value.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.ok)
            AlertDialog.Builder(activity)
                .setMessage(viewModel.cprDialogFailMessage.value.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.cpr_update_failed))
                .setPositiveButton(buttonText, null)
                .show()
        }
    }
}
