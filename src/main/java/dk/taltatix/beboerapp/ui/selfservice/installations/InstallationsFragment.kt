/*
 * Shows the installations self-service page: tenant details, an HTML information text, a list of
 * installation types and a send button that submits an application through the shared
 * InstallationsViewModel. The tenant comes from the view model, which is asked to load it when it
 * has none yet, and every later tenant value is drawn into the views. The list adapter reports
 * checkbox and text changes back to this fragment, which writes them into the view model's
 * selection collections. Submitting shows a SubmitApplicationDialog, waits briefly, sends the
 * request, then shows the outcome and closes the dialog after a timeout.
 */
package dk.taltatix.beboerapp.ui.selfservice.installations

import android.content.DialogInterface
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.InstallationsAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceInstallationsBinding
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import dk.taltatix.beboerapp.utils.CoreApiService

class InstallationsFragment : Fragment(), OnInstallationTypeCheckedListener, OnInstallationUserTypeTextChangedListener {
    /**
     *  Gets the underlying binding class.
     *
     * @return     Binding class.
     */
    private val binding: FragmentSelfserviceInstallationsBinding get() = _binding!!
    /**
     * Set in onCreateView; the binding getter throws while this is null, so views may only be
     * touched after inflation.
     */
    private var _binding: FragmentSelfserviceInstallationsBinding? = null
    /**
     * Scoped to the activity, so the tenant and selections live as long as the activity and not
     * just this fragment's view.
     */
    private val viewModel: InstallationsViewModel by activityViewModels()
    private var installationsAdapter: InstallationsAdapter? = null
    /**
     * Blocks repeated sends while a request or result dialog is active; it is cleared only when a
     * failure or error dialog is dismissed, since success leaves the page.
     */
    var isSubmitting: Boolean = false
    var submitDialog: SubmitApplicationDialog? = null

    /**
     * Create view for fragment.
     *
     * @param inflater           Layout inflater.
     * @param container          View group container.
     * @param savedInstanceState Saved instance state.
     * @return View.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSelfserviceInstallationsBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The adapter gets this fragment as both its check and text listener; the setup is skipped
     * when the fragment has no activity.
     */
    private fun setupAdapter() {
        getActivity()?.runOnUiThread(Runnable {
            installationsAdapter = InstallationsAdapter(viewModel, this, this)
            binding.list.setAdapter(installationsAdapter)

            val manager = LinearLayoutManager(context)
            binding.list.setLayoutManager(manager)
            val dividerItemDecoration = DividerItemDecoration(binding.list.context, manager.orientation)
            binding.list.addItemDecoration(dividerItemDecoration)
        })
    }

    /**
     * On view created.
     *
     * @param view               View to init.
     * @param savedInstanceState Saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no tenant loaded yet, the progress bar stays visible until the observer below
        // receives the loaded value and setupTenant hides it.
        if (viewModel.tenant.value == null) {
            viewModel.getTenant(requireActivity())
        } else {
            setupTenant(viewModel.tenant.value!!)
        }

        // A new observer is also handed the current value, so setupTenant can run twice here; it
        // only writes view state, so repeating it gives the same screen.
        viewModel.tenant.observe(viewLifecycleOwner, Observer { tenant: Tenant? ->
            if (tenant != null) {
                setupTenant(tenant)
            }
        })

        binding.information.loadDataWithBaseURL(null, viewModel.information, "text/html", "UTF-8", null)
        // Sending needs both the page conditions and a loaded tenant; otherwise a toast shows the
        // view model's condition message.
        binding.sendbutton.setOnClickListener(View.OnClickListener { _: View? ->
            if (viewModel.isPageConditionsFulfilled && viewModel.tenant.value != null) {
                submitApplication()
            } else {
                Toast.makeText(getContext(), viewModel.getPageConditionsMessage(requireActivity()), Toast.LENGTH_SHORT).show()
            }
        })
        setupAdapter()
    }

    /**
     * isSubmitting makes a second tap a no-op until the current attempt's failure dialog is
     * dismissed.
     */
    private fun submitApplication() {
        if (isSubmitting) {
            return
        }
        isSubmitting = true

        submitDialog = SubmitApplicationDialog(requireContext())
        submitDialog?.show()

        // The request starts 500 ms after the dialog opens, so the dialog is on screen before any
        // result can arrive.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            viewModel.submitApplication(object : CoreApiService.OnResponseListener<Boolean> {
                override fun onSuccess(result: Boolean) {
                    getActivity()?.runOnUiThread(Runnable {
                        // On success, dismissing the dialog, whether by the user or by the 3000 ms
                        // timer below, pops back from this page.
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_success), true)
                        submitDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? -> getActivity()?.onBackPressed() })

                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            // The timer only dismisses the dialog if the user has not already
                            // closed it.
                            if (submitDialog!!.isShowing) {
                                submitDialog!!.dismiss(true)
                            }
                        }, SUBMIT_DIALOG_TIME_OUT)
                    })
                }

                override fun onFailed(message: String) {
                    getActivity()?.runOnUiThread(Runnable {
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)
                        // After a failure, dismissing the dialog clears isSubmitting so the user
                        // can try again.
                        submitDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? -> isSubmitting = false })

                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            if (submitDialog!!.isShowing) {
                                submitDialog!!.dismiss(true)
                            }
                        }, SUBMIT_DIALOG_TIME_OUT)
                    })
                }

                // Error is handled the same way as failure: the same message, the same reset of
                // isSubmitting on dismiss and the same timed close.
                override fun onError(message: String) {
                    getActivity()?.runOnUiThread(Runnable {
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)
                        submitDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? -> isSubmitting = false })

                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            if (submitDialog!!.isShowing) {
                                submitDialog!!.dismiss(true)
                            }
                        }, SUBMIT_DIALOG_TIME_OUT)
                    })
                }
            })
        }, SUBMIT_DIALOG_SHOW_DELAY)
    }

    /**
     * Shows the details of the tenant and of the second tenant, if any.
     *
     * @param tenant Tenant.
     */
    private fun setupTenant(tenant: Tenant) {
        // Reaching this method means a tenant is available, so the loading indicator is hidden for
        // good.
        binding.progressBar.setVisibility(View.GONE)

        // The first tenant block is shown only when fullName has text; blank mobile or email rows
        // are hidden individually.
        if (!tenant.fullName.isNullOrBlank()) {
            binding.tenant1Name.text = tenant.fullName
            binding.tenant1Address.text = tenant.address
            binding.tenant1Postcity.text = tenant.postCity

            if (tenant.mobile.isNullOrBlank()) {
                binding.tenant1Mobile.visibility = View.GONE
            } else {
                binding.tenant1Mobile.text = "Mobil: " + tenant.mobile
                binding.tenant1Mobile.visibility = View.VISIBLE
            }

            if (tenant.email.isNullOrBlank()) {
                binding.tenant1Email.visibility = View.GONE
            } else {
                binding.tenant1Email.text = "Email: " + tenant.email
            }

            binding.tenant1Container.visibility = View.VISIBLE
        } else {
            binding.tenant1Container.visibility = View.GONE
        }

        // The second tenant block and its divider are shown when firstName2 has text and hidden
        // together otherwise.
        if (!tenant.firstName2.isNullOrBlank()) {
            binding.tenant2Name.text = tenant.fullName2
            binding.tenant2Address.text = tenant.address2
            binding.tenant2Postcity.text = tenant.postCity2

            if (tenant.mobile2.isNullOrBlank()) {
                binding.tenant2Mobile.visibility = View.GONE
            } else {
                binding.tenant2Mobile.text = "Mobil: " + tenant.mobile2
            }

            if (tenant.email2.isNullOrBlank()) {
                binding.tenant2Email.visibility = View.GONE
            } else {
                binding.tenant2Email.text = "Email: " + tenant.email2
            }

            binding.tenant2Container.visibility = View.VISIBLE
            binding.tenant2Divider.visibility = View.VISIBLE
        } else {
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
        }
    }

    /**
     * Add the key of the checked installation type to a list or remove it.
     *
     * @param key     Installation key.
     * @param checked Checked state.
     */
    override fun onChecked(key: String, checked: Boolean) {
        // Selections are kept by installation key, so the list order does not matter for what gets
        // submitted.
        if (checked) {
            viewModel.selectedInstallations.add(key)
        } else {
            viewModel.selectedInstallations.remove(key)
        }
    }

    /**
     * Replaces the text in a user installation type at the correct position in a list.
     *
     * @param position Position of the user installation type.
     * @param text     Text.
     */
    override fun onTextChanged(position: Int, text: String) {
        // The adapter lists the fixed installation types first and the user types after them; with
        // 3 fixed types, position 4 maps to user index 1. Positions below the fixed count would
        // give a negative index.
        val userInstallationPosition = position-viewModel.installationTypes.size
        viewModel.userInstallationTypes[userInstallationPosition] = text
    }

    /**
     * Uses the same offset as onTextChanged, so the selected set holds user-type indexes, not
     * adapter positions.
     */
    override fun onChecked(position: Int, checked: Boolean) {
        val userInstallationPosition = position-viewModel.installationTypes.size
        if (checked) {
            viewModel.selectedUserInstallationTypes.add(userInstallationPosition)
        } else {
            viewModel.selectedUserInstallationTypes.remove(userInstallationPosition)
        }
    }

    companion object {
        /**
         * The delay before sending (500 ms) and the time a result dialog stays open before closing
         * itself (3000 ms).
         */
        private const val SUBMIT_DIALOG_SHOW_DELAY = 500L
        const val SUBMIT_DIALOG_TIME_OUT: Long = 3*1000
    }
}
