/*
 * Shows the parabole application page using the activity-scoped ParaboleViewModel. It loads the
 * tenant unless one is already held, renders up to two tenant blocks and shows HTML information.
 * It forwards the acceptance checkbox to the view model and submits through a
 * SubmitApplicationDialog. Submission shows the dialog and waits 500 ms before calling the view
 * model, then writes the result into the dialog and auto-dismisses it after 3000 ms. Dismissing
 * after success navigates back; dismissing after failure or error re-enables submitting.
 */
package dk.taltatix.beboerapp.ui.selfservice.parabole

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceParaboleBinding
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import dk.taltatix.beboerapp.utils.CoreApiService

class ParaboleFragment : Fragment() {

    private var _binding: FragmentSelfserviceParaboleBinding? = null
    /**
     * Throws if read while _binding is null, so use it only after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels gives every fragment of the same activity one shared instance, so a
     * tenant loaded earlier in the activity is reused here.
     */
    private val viewModel: ParaboleViewModel by activityViewModels()

    /**
     * Blocks repeated taps from starting a second submission; it is reset only when a failed or
     * errored dialog is dismissed.
     */
    private var isSubmitting: Boolean = false
    private var submitDialog: SubmitApplicationDialog? = null

    companion object {
        private const val SUBMIT_DIALOG_SHOW_DELAY = 500L
        /**
         * Time a result stays visible before the dialog closes itself.
         */
        const val SUBMIT_DIALOG_TIME_OUT = 3000L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelfserviceParaboleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tenant already in the view model is rendered at once; otherwise a fetch is started and
        // the observer below renders it on arrival.
        if (viewModel.tenant.value == null) {
            viewModel.getTenant(requireActivity())
        } else {
            setupTenant(viewModel.tenant.value!!)
        }

        // LiveData also delivers the current value when the view lifecycle becomes active, so an
        // already-present tenant may be rendered a second time.
        viewModel.tenant.observe(viewLifecycleOwner, Observer { value ->
            value?.let {
                setupTenant(it)
            }
        })

        binding.information.loadDataWithBaseURL(null, viewModel.information, "text/html", "UTF-8", null)
        binding.accepted.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setHasAccepted(isChecked)
        }



        binding.sendbutton.setOnClickListener {
            // A missing tenant also falls through to the conditions message, even if all page
            // conditions are met.
            if (viewModel.isPageConditionsFulfilled() && viewModel.tenant.value != null) {
                submitApplication()
            } else {
                Toast.makeText(context, viewModel.getPageConditionsMessage(requireActivity()), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun submitApplication() {
        if (isSubmitting) {
            return
        }
        isSubmitting = true

        submitDialog = SubmitApplicationDialog(requireActivity())
        submitDialog?.show()

        // The request starts 500 ms after the dialog is shown, so the dialog appears before any
        // result is written into it.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                viewModel.submitApplication(object : CoreApiService.OnResponseListener<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        activity?.runOnUiThread {
                            submitDialog!!.setResult(
                                "",
                                getString(R.string.selfservice_sendapplication_success),
                                true
                            )
                            // After success, closing the dialog by hand or by timeout leaves this
                            // screen.
                            submitDialog!!.setOnDismissListener {
                                activity?.onBackPressed()
                            }
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    // The user may already have closed the dialog within the 3000
                                    // ms; the check avoids dismissing it twice.
                                    if (submitDialog!!.isShowing) {
                                        submitDialog!!.dismiss(true)
                                    }
                                },
                                SUBMIT_DIALOG_TIME_OUT
                            )
                        }
                    }

                    // onFailed and onError produce the same dialog text and the same reset
                    // behaviour.
                    override fun onFailed(message: String) {
                        activity?.runOnUiThread {
                            submitDialog!!.setResult(
                                "",
                                getString(R.string.selfservice_sendapplication_fail),
                                false
                            )
                            submitDialog!!.setOnDismissListener {
                                // Submitting becomes possible again only once the failure dialog
                                // is gone, so the user can retry.
                                isSubmitting = false
                            }
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    if (submitDialog!!.isShowing) {
                                        submitDialog!!.dismiss(true)
                                    }
                                },
                                SUBMIT_DIALOG_TIME_OUT
                            )
                        }
                    }

                    override fun onError(message: String) {
                        activity?.runOnUiThread {
                            submitDialog!!.setResult(
                                "",
                                getString(R.string.selfservice_sendapplication_fail),
                                false
                            )
                            submitDialog!!.setOnDismissListener {
                                isSubmitting = false
                            }
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    if (submitDialog!!.isShowing) {
                                        submitDialog!!.dismiss(true)
                                    }
                                },
                                SUBMIT_DIALOG_TIME_OUT
                            )
                        }
                    }
                })
            },
            SUBMIT_DIALOG_SHOW_DELAY
        )
    }

    /**
     * Hides the progress bar and fills one block per tenant. The first block is shown when
     * fullName has text. The second block and its divider are shown when firstName2 has text,
     * though the name shown there is fullName2. For example, a tenant with a blank firstName2 gets
     * only the first block.
     */
    private fun setupTenant(tenant: Tenant) {
        binding.progressBar.visibility = View.GONE

        if (!tenant.fullName.isNullOrBlank()) {
            binding.tenant1Name.text = tenant.fullName
            binding.tenant1Address.text = tenant.address
            binding.tenant1Postcity.text = tenant.postCity

            // Mobile and email rows are hidden when null or blank; otherwise they are shown with a
            // label prefix.
            if (tenant.mobile.isNullOrBlank()) {
                binding.tenant1Mobile.visibility = View.GONE
            } else {
                binding.tenant1Mobile.text = "Mobil: ${tenant.mobile}"
                binding.tenant1Mobile.visibility = View.VISIBLE
            }

            if (tenant.email.isNullOrBlank()) {
                binding.tenant1Email.visibility = View.GONE
            } else {
                binding.tenant1Email.text = "Email: ${tenant.email}"
            }

            binding.tenant1Container.visibility = View.VISIBLE
        } else {
            binding.tenant1Container.visibility = View.GONE
        }

        if (!tenant.firstName2.isNullOrBlank()) {
            binding.tenant2Name.text = tenant.fullName2
            binding.tenant2Address.text = tenant.address2
            binding.tenant2Postcity.text = tenant.postCity2

            if (tenant.mobile2.isNullOrBlank()) {
                binding.tenant2Mobile.visibility = View.GONE
            } else {
                binding.tenant2Mobile.text = "Mobil: ${tenant.mobile2}"
            }

            if (tenant.email2.isNullOrBlank()) {
                binding.tenant2Email.visibility = View.GONE
            } else {
                binding.tenant2Email.text = "Email: ${tenant.email2}"
            }

            binding.tenant2Container.visibility = View.VISIBLE
            binding.tenant2Divider.visibility = View.VISIBLE
        } else {
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
        }
    }
}
