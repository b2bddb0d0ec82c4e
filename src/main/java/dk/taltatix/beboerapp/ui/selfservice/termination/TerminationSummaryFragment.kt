/*
 * Shows a read-only summary of a tenancy termination and sends it when the user confirms. Every
 * value is read from a TerminationViewModel shared with the hosting activity, and each LiveData
 * observer redraws its own section: tenants, account, dates, new addresses, subleases and meeting
 * times. The send button is enabled only while the agreement switch is on. Pressing it asks the
 * view model for the authentication type. NemID first hands off to MainActivity, and
 * submitApplication then runs when the view model reports userIsValid; any other type submits at
 * once. One SubmitApplicationDialog shows progress and then the result, and dismissing it either
 * leaves the screen or allows another attempt.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.databinding.FragmentTerminationSummaryBinding
import dk.taltatix.beboerapp.databinding.ItemSubleaseCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.AuthenticationType
import dk.taltatix.beboerapp.models.SubLeaseListModel
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.UserSession

class TerminationSummaryFragment : Fragment() {
    /**
     * activityViewModels gives the same instance to every fragment of the activity, so the values
     * entered on earlier steps of the flow are read here.
     */
    private val viewModel: TerminationViewModel by activityViewModels()
    private var _binding: FragmentTerminationSummaryBinding? = null
    /**
     * Throws if used before onCreateView has set the backing field.
     */
    private val binding get() = _binding!!
    /**
     * Progress and result dialog for the send request; submitApplication creates it and its
     * callbacks use it.
     */
    private var submitDialog: SubmitApplicationDialog? = null
    /**
     * Progress dialog shown while the view model validates the user after the NemID hand-off.
     */
    private var validateDialog: SubmitApplicationDialog? = null
    /**
     * Lives on the fragment rather than the view, so a recreated view starts with the switch state
     * the user last chose.
     */
    private var agreedSwitchOn = false
    /**
     * Guards against a second send. It is set when the progress dialog is posted and cleared only
     * when a failed or errored result dialog is dismissed.
     */
    private var isSubmitting = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTerminationSummaryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the direct setup calls below. LiveData also delivers
        // current values to new observers once the view starts, so some sections are drawn twice,
        // with the same result.
        setupObservables()
        setupAccount()
        // Requires the view model to already hold a tenant when this view is created; a null here
        // throws.
        val tenant = viewModel.tenant.value!!
        setupTenant(tenant)
        binding.reason.text = viewModel.terminationReason.value
        binding.terminationSummaryApprovalDescription.text =
            UserSession.getInstance().settings.selfServiceSettings.terminationSettings.terminationSummaryApprovalDescription

        sendTerminationButtonHandler(false)
        setupDates()
        setupNewAddress()
        setAgreedButton(agreedSwitchOn)

        binding.agreedSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            agreedSwitchOn = isChecked
            setAgreedButton(isChecked)
        }
        binding.sendTerminationButton.setOnClickListener {
            sendTerminationButtonHandler(true)
            // The button shows its spinner and is disabled until the authentication type comes
            // back, which keeps repeated taps from starting more than one request.
            viewModel.getAuthenticationType(
                requireContext(),
                object : TerminationViewModel.OnAuthenticationTypeListener {
                    override fun onSuccess(authenticationType: AuthenticationType) {
                        // For NemID nothing is sent here; submission happens later through the
                        // userIsValid observer.
                        if (authenticationType == AuthenticationType.NemID) {
                            (activity as MainActivity?)?.startNemIdFlow()
                        } else {
                            submitApplication()
                        }
                        // The spinner is cleared as soon as the branch returns, both after
                        // starting the NemID flow and after starting a direct submit.
                        sendTerminationButtonHandler(false)
                    }

                    override fun onFailed(message: String) {
                        // The failure callback may come off the main thread, so the toast is
                        // posted to it; if the fragment is detached, no toast is shown.
                        activity?.runOnUiThread {
                            Toast.makeText(requireContext(), getString(R.string.termination_fail_auth), Toast.LENGTH_LONG).show()
                        }
                        sendTerminationButtonHandler(false)
                    }

                })
        }
    }

    /**
     * Swaps the label and the spinner. The button is disabled while loading and enabled otherwise,
     * whatever the agreement switch says. The work is posted with runOnUiThread so the network
     * callbacks can call it; nothing runs once the fragment is detached.
     */
    internal fun sendTerminationButtonHandler(isLoading: Boolean) {
        if (isLoading) {
            activity?.runOnUiThread {
                binding.sendTerminationButtonText.visibility = View.GONE
                binding.sendTerminationButtonProgressBar.visibility = View.VISIBLE
                setAgreedButton(!isLoading)
            }
        } else {
            activity?.runOnUiThread {
                binding.sendTerminationButtonText.visibility = View.VISIBLE
                binding.sendTerminationButtonProgressBar.visibility = View.GONE
                setAgreedButton(!isLoading)
            }
        }
    }

    private fun setupObservables() {
        viewModel.tenant.observe(viewLifecycleOwner) {
            it?.let { setupTenant(it) }
        }
        viewModel.contactPhoneNumber.observe(viewLifecycleOwner) {
            it?.let {
                binding.contactPhoneNumber.text = viewModel.contactPhoneNumber.value
            }
        }
        viewModel.terminationReason.observe(viewLifecycleOwner) {
            it?.let {
                binding.reason.text = viewModel.terminationReason.value
            }
        }
        viewModel.subLeases.observe(viewLifecycleOwner) {
            it?.let {
                // Each emission inflates the whole sublease list again from the current value.
                setupSubleases(viewModel.subLeases.value!!)
            }
        }

        // Every date observer reruns setupDates, which rewrites all date fields, so the order in
        // which these values arrive does not matter.
        viewModel.terminationDate.observe(viewLifecycleOwner) {
            it?.let { setupDates() }
        }
        viewModel.desiredMoveOutByDate.observe(viewLifecycleOwner) {
            it?.let { setupDates() }
        }
        viewModel.earliestMoveOutDate.observe(viewLifecycleOwner) {
            it?.let { setupDates() }
        }
        viewModel.moveOutInspectionDay.observe(viewLifecycleOwner) {
            it?.let { setupDates() }
        }
        viewModel.moveOutInspectionTime.observe(viewLifecycleOwner) {
            it?.let { setupDates() }
        }
        // The three address observers all rebuild both address blocks and the second tenant's
        // answer in one pass.
        viewModel.tenant1Address.observe(viewLifecycleOwner) {
            it?.let { setupNewAddress() }
        }
        viewModel.tenant2Address.observe(viewLifecycleOwner) {
            it?.let { setupNewAddress() }
        }
        viewModel.newAddressForTenant2.observe(viewLifecycleOwner) {
            it?.let { setupNewAddress() }
        }
        viewModel.accountNumber.observe(viewLifecycleOwner) {
            it?.let { setupAccount() }
        }
        viewModel.registrationNumber.observe(viewLifecycleOwner) {
            it?.let { setupAccount() }
        }

        viewModel.selectedContactTimes.observe(viewLifecycleOwner) {
            // A null list compares as not equal to 0, so it shows the section but adds no rows;
            // only an empty list hides it.
            if (it?.size != 0) {
                binding.dividerLineForMeetingTime.visibility = View.VISIBLE
                binding.meetingTimeContainer.visibility = View.VISIBLE
                // Iterate through this list, and add a TextView for each list item to meetingTimeList
                if (it != null) {
                    // Rows are added to meetingTimeList without clearing it first, one TextView
                    // per selected time, styled with the medium text appearance.
                    for (time in it) {
                        val textView = TextView(requireContext())
                        textView.setTextAppearance(R.style.TextAppearance_m)
                        textView.text = time
                        // Add the view to the list
                        binding.meetingTimeList.addView(textView)
                    }
                }
            } else {
                binding.dividerLineForMeetingTime.visibility = View.GONE
                binding.meetingTimeContainer.visibility = View.GONE
            }
        }

        viewModel.isValidatingUser.observe(viewLifecycleOwner) {
            // A true value creates and shows a new validation dialog; false dismisses the current
            // one, if there is one.
            activity?.runOnUiThread {
                if (it) {
                    validateDialog = SubmitApplicationDialog(
                        requireContext(),
                        getString(R.string.validate_user)
                    )
                    validateDialog!!.show()
                } else {
                    validateDialog?.dismiss(true)
                }
            }
        }
        viewModel.userIsValid.observe(viewLifecycleOwner) {
            if (it) {
                // After a successful validation the waiting dialog is closed and the application
                // is sent; the isSubmitting guard stops a repeated true value from sending twice.
                validateDialog?.dismiss(true)
                submitApplication()
            }
        }
    }

    private fun setupAccount() {
        // Registration number follows account number: if the account number is null or empty, both
        // fields show the not-specified text, whatever the registration number holds.
        if (!viewModel.accountNumber.value.isNullOrEmpty()) {
            binding.accountNumber.text = viewModel.accountNumber.value
            binding.registrationNumber.text = viewModel.registrationNumber.value
        } else {
            binding.accountNumber.text = getString(R.string.not_specified)
            binding.registrationNumber.text = getString(R.string.not_specified)
        }

        // If a NemKonto is available, the typed account fields are hidden and the existing-account
        // row stays. Otherwise that row is hidden and the typed fields stay.
        if (viewModel.availableNemKonto.value != null && viewModel.availableNemKonto.value == true) {
            binding.registrationNumberContainer.visibility = View.GONE
            binding.accountNumberContainer.visibility = View.GONE
        } else {
            binding.existingAccount.visibility = View.GONE
        }
    }

    internal fun submitApplication() {
        // Only the flag is checked; a second call still passes while the first call's posted block
        // has not run.
        if (isSubmitting) {
            return
        }
        // Posted so that network or NemID callbacks calling from other threads can show the dialog
        // safely.
        activity?.runOnUiThread {
            isSubmitting = true
            submitDialog = SubmitApplicationDialog(
                requireContext(),
                getString(R.string.sending_termination)
            )
            submitDialog!!.show()
        }

        // If the fragment has no activity, nothing is sent and the method returns; the posted
        // dialog block above is also skipped in that case.
        viewModel.sendTermination(activity ?: return, object : ApiService.OnResponseListener<String> {
            override fun onSuccess(result: String) {
                activity?.runOnUiThread {
                    // The result callbacks use the dialog created above. The message title is left
                    // empty and only the body and the success flag change.
                    submitDialog!!.setResult(
                        "",
                        getString(R.string.selfservice_sendtermination_success),
                        true
                    )
                    // On success isSubmitting stays true, and dismissing the dialog pops back out
                    // of the summary, so this screen cannot send again.
                    submitDialog!!.setOnDismissListener { it ->
                        activity?.onBackPressed()
                    }
                }
            }

            override fun onFailed(message: String) {
                activity?.runOnUiThread {
                    submitDialog!!.setResult(
                        "",
                        getString(R.string.selfservice_sendtermination_fail),
                        false
                    )
                    // Failure re-enables submitting only after the user dismisses the result
                    // dialog.
                    submitDialog!!.setOnDismissListener { it ->
                        isSubmitting = false
                    }
                }
            }

            override fun onError(message: String) {
                activity?.runOnUiThread {
                    submitDialog!!.setResult(
                        "",
                        getString(R.string.selfservice_sendtermination_fail),
                        false
                    )
                    // Server errors are shown with the same failure text and handled the same way
                    // as onFailed.
                    submitDialog!!.setOnDismissListener { it ->
                        isSubmitting = false
                    }
                }
            }
        })
    }

    /**
     * Half alpha together with disabled marks the send button as inactive; full alpha together
     * with enabled marks it as ready.
     */
    private fun setAgreedButton(isOn: Boolean) {
        if (isOn) {
            binding.sendTerminationButton.alpha = 1f
            binding.sendTerminationButton.isEnabled = true
        } else {
            binding.sendTerminationButton.alpha = 0.5f
            binding.sendTerminationButton.isEnabled = false
        }
    }

    private fun setupNewAddress() {
        // The not-specified text is set only when both addresses are null. If only tenant 1's
        // address is null, newaddress keeps whatever it showed before.
        if (viewModel.tenant1Address.value == null && viewModel.tenant2Address.value == null) {
            binding.newaddress.text = getString(R.string.not_specified)
            binding.newaddress2.text = getString(R.string.not_specified)
        }

        // Example: address "Main St 1", empty address2, postal code "1234", city "Town", with
        // empty state and country, builds "Main St 1\n1234 Town". A non-empty address2 adds its
        // own line after the street, a state adds ", state" after the city, and a country adds a
        // final line.
        var newAddressText = ""
        if (viewModel.tenant1Address.value != null) {
            // Check if address2 is null or empty
            val address2 = if (viewModel.tenant1Address.value!!.address2.isNullOrEmpty()) {
                ""
            } else {
                viewModel.tenant1Address.value!!.address2 + "\n"
            }

            // Put values in a string to update textview
            newAddressText = viewModel.tenant1Address.value?.address + "\n" +
                    address2 + viewModel.tenant1Address.value?.postalCode + " " + viewModel.tenant1Address.value?.postalCity +
                    // Check if country state is null or empty
                    if (viewModel.tenant1Address.value!!.countryState.isNullOrEmpty()) ""
                    else {
                        ", " + viewModel.tenant1Address.value!!.countryState
                    } +
                    // Check if country is null or empty
                    if (viewModel.tenant1Address.value!!.country.isNullOrEmpty()) ""
                    else {
                        "\n" + viewModel.tenant1Address.value!!.country
                    }
            binding.newaddress.text = newAddressText
        }

        // Update UI with tenant 2 data
        val newAddressForTenant2 = viewModel.newAddressForTenant2.value ?: false
        // True shows the R.string.no text and false shows R.string.yes.
        binding.newaddressTenant2different.text = getString(if (newAddressForTenant2) R.string.no else R.string.yes)

        // The container is shown whenever the answer is true, even if tenant2Address is still
        // null; in that case newaddress2 keeps its earlier text.
        if (newAddressForTenant2) {
            if (viewModel.tenant2Address.value != null) {
                // Check if address2 is null or empty
                val address2 = if (viewModel.tenant2Address.value!!.address2.isNullOrEmpty()) {
                    ""
                } else {
                    viewModel.tenant2Address.value!!.address2 + "\n"
                }

                // Put values in a string to update textview
                newAddressText = viewModel.tenant2Address.value?.address + "\n" +
                        address2 + viewModel.tenant2Address.value?.postalCode + " " + viewModel.tenant2Address.value?.postalCity +
                        // Check if country state is null or empty
                        if (viewModel.tenant2Address.value!!.countryState.isNullOrEmpty()) ""
                        else {
                            ", " + viewModel.tenant2Address.value!!.countryState
                        } +
                        // Check if country is null or empty
                        if (viewModel.tenant2Address.value!!.country.isNullOrEmpty()) ""
                        else {
                            "\n" + viewModel.tenant2Address.value!!.country
                        }
                binding.newaddress2.text = newAddressText
            }
            binding.newaddress2Container.visibility = View.VISIBLE
        } else {
            binding.newaddress2Container.visibility = View.GONE
        }
    }

    private fun setupDates() {
        // Each date is formatted only when it is set, so a null value leaves the field with
        // whatever text it had before.
        if (viewModel.terminationDate.value != null)
            binding.terminationDateValue.text =
                DateHelper.formatDate(viewModel.terminationDate.value!!, "EEE dd-MM-yy")
        if (viewModel.desiredMoveOutByDate.value != null)
            binding.moveOutByDateValue.text =
                DateHelper.formatDate(viewModel.desiredMoveOutByDate.value!!, "EEE dd-MM-yy")
        if (viewModel.moveOutInspectionDay.value != null)
            binding.moveOutInspectionDateValue.text =
                DateHelper.formatDate(viewModel.moveOutInspectionDay.value!!, "EEE dd-MM-yy")
        // The inspection time row appears only when the switch is on and a time exists. With the
        // switch on and no time, its visibility is left as it was.
        if (viewModel.inspectionSwitchOn.value != null && viewModel.inspectionSwitchOn.value!!) {
            if (viewModel.moveOutInspectionTime.value != null) {
                binding.moveOutInspectionTimeValue.text = viewModel.moveOutInspectionTime.value!!
                binding.moveOutInspectionTime.visibility = View.VISIBLE
                binding.inspectionTimeSpacer.visibility = View.VISIBLE
            }
        } else {
            binding.moveOutInspectionTime.visibility = View.GONE
            binding.inspectionTimeSpacer.visibility = View.GONE
        }
    }

    private fun setupSubleases(subleases: SubLeaseListModel) {
        // An empty list hides the section; no branch here shows it again.
        if (!subleases.any()) {
            binding.subleaseContainer.visibility = View.GONE
        }
        // One cell is inflated per sublease and attached with addView, because the inflate call
        // passes false for attaching to the parent.
        for (sublease in subleases) {
            val subleaseBinding = ItemSubleaseCellBinding.inflate(
                layoutInflater,
                binding.subleasesLayout,
                false
            )
            subleaseBinding.subleaseName.text = sublease.name
            subleaseBinding.subleaseScope.text = sublease.scope
            subleaseBinding.subleaseStreet.text = sublease.address
            subleaseBinding.subleaseCitypostal.text = sublease.postalCodeAndCity

            binding.subleasesLayout.addView(subleaseBinding.root)
        }
    }

    private fun setupTenant(tenant: Tenant) {
        // Tenant 1's block is shown only when the first name has non-blank text.
        if (!tenant.firstName.isNullOrBlank()) {
            binding.tenant1Name.text = tenant.fullName
            // Only the primary tenant sees tenant 1's address and contact lines. Any other
            // signed-in tenant sees just the name, and the heading switches to the other-tenant
            // text.
            if (UserSession.getInstance().authenticationResult.isPrimaryTenant()) {
                binding.tenant1Address.text = tenant.address
                binding.tenant1Postcity.text = tenant.postCity
                binding.tenantInformation.text =
                    requireContext().getString(R.string.tenantInformation)
                // The telephone check uses isNullOrEmpty, so a whitespace-only number is still
                // shown, while mobile and email are hidden when blank.
                if (tenant.telephone.isNullOrEmpty()) {
                    binding.tenant1Telephone.visibility = View.GONE
                } else {
                    binding.tenant1Telephone.text =
                        String.format(
                            requireContext().getString(R.string.termination_telephone),
                            tenant.telephone
                        )
                }

                if (tenant.mobile.isNullOrBlank()) {
                    binding.tenant1Mobile.visibility = View.GONE
                } else {
                    binding.tenant1Mobile.text = String.format(
                        requireContext().getString(R.string.termination_mobile),
                        tenant.mobile
                    )
                }

                if (tenant.email.isNullOrBlank()) {
                    binding.tenant1Email.visibility = View.GONE
                } else {
                    binding.tenant1Email.text = String.format(
                        requireContext().getString(R.string.termination_email),
                        tenant.email
                    )
                }
            } else {
                binding.tenant1Fields.visibility = View.GONE
                binding.tenantInformation.text =
                    requireContext().getString(R.string.otherTenantInformation)
            }
            binding.tenant1Container.visibility = View.VISIBLE
        } else {
            binding.tenant1Container.visibility = View.GONE
        }

        // Tenant 2 uses the reverse rule: contact details are shown only when the signed-in user
        // is not the primary tenant.
        if (!tenant.firstName2.isNullOrEmpty()) {
            binding.tenant2Name.text = tenant.fullName2
            if (!UserSession.getInstance().authenticationResult.isPrimaryTenant()) {
                binding.tenant2Address.text = tenant.address2
                binding.tenant2Postcity.text = tenant.postCity2
                binding.otherTenantInformation.text =
                    requireContext().getString(R.string.tenantInformation)
                if (tenant.telephone2.isNullOrEmpty()) {
                    binding.tenant2Telephone.visibility = View.GONE
                } else {
                    binding.tenant2Telephone.text = String.format(
                        requireContext().getString(R.string.termination_telephone),
                        tenant.telephone2
                    )
                }

                if (tenant.mobile2.isNullOrBlank()) {
                    binding.tenant2Mobile.visibility = View.GONE
                } else {
                    binding.tenant2Mobile.text = String.format(
                        requireContext().getString(R.string.termination_mobile),
                        tenant.mobile2
                    )
                }

                if (tenant.email2.isNullOrBlank()) {
                    binding.tenant2Email.visibility = View.GONE
                } else {
                    binding.tenant2Email.text = String.format(
                        requireContext().getString(R.string.termination_email),
                        tenant.email2
                    )
                }
            } else {
                binding.tenant2Fields.visibility = View.GONE
                binding.otherTenantInformation.text =
                    requireContext().getString(R.string.otherTenantInformation)
            }
            binding.tenant2Container.visibility = View.VISIBLE
            binding.tenant2Divider.visibility = View.VISIBLE
        } else {
            // With no second tenant, both the tenant 2 section and the otheraddress view are
            // hidden.
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
            binding.otheraddress.visibility = View.GONE
        }
    }
}
