/*
 * Collects where each tenant moves after the termination and which bank account to use, and keeps
 * every input in the activity-wide TerminationViewModel so it is still there when the user returns
 * to this step. Each tenant's address text is drawn from tenant1Address or tenant2Address, both on
 * view creation and by observers. Tapping an address container opens a DawaDialog. The dialog
 * writes the picked address into the view model, and the observer then redraws it. Bank number
 * fields push each edit into the view model and are filled from it again. The availableNemKonto
 * flag decides whether they show.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentTerminationNewaddressBinding
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.selfservice.Address
import dk.taltatix.beboerapp.utils.UserSession

class TerminationNewAddressFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView. The binding accessor below throws
     * if it is used outside that window.
     */
    private var _binding: FragmentTerminationNewaddressBinding? = null
    /**
     * activityViewModels gives every termination fragment in the same activity one shared
     * TerminationViewModel instance, so values outlive this fragment's view.
     */
    private val viewModel: TerminationViewModel by activityViewModels()

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTerminationNewaddressBinding.inflate(inflater, container, false)

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. A
        // null address is skipped, which leaves the text already shown.
        viewModel.tenant1Address.observe(viewLifecycleOwner) { tenant1Address ->
            if (tenant1Address != null) {
                setupTenant(tenant1Address, true)
            }
        }

        viewModel.tenant2Address.observe(viewLifecycleOwner) { tenant2Address ->
            if (tenant2Address != null) {
                setupTenant(tenant2Address, false)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData only calls observers once the view lifecycle is started, so addresses already
        // stored are drawn here as soon as the view exists.
        viewModel.tenant1Address.value?.let {
            setupTenant(it, true)
        }

        viewModel.tenant2Address.value?.let {
            setupTenant(it, false)
        }

        binding.tenant1AddressContainer.setOnClickListener {
            // The listener only updates the view model. The tenant1Address observer is what
            // refreshes the shown text.
            val dialog = DawaDialog(object : OnAddressSelectedListener {
                override fun onAddressSelected(address: Address) {
                    viewModel.tenant1Address.value = address
                }
            })
            dialog.show(parentFragmentManager, "Dawa")
        }

        // Hide the second tenant's section when there is no second tenant
        if (viewModel.tenant.value?.firstName2 == null) {
            // The safe call means the section is also hidden when tenant has no value at all.
            binding.tenant2AddressContainer.visibility = View.GONE
            binding.tenant2NewaddressCheck.visibility = View.GONE
            binding.tenant2Devider.visibility = View.GONE
        }

        binding.tenant2AddressContainer.setOnClickListener {
            val dialog = DawaDialog(object : OnAddressSelectedListener {
                override fun onAddressSelected(address: Address) {
                    viewModel.tenant2Address.value = address
                }
            })
            dialog.show(parentFragmentManager, "Dawa")
        }

        // Only the picker's visibility and the newAddressForTenant2 flag change. A tenant2Address
        // chosen earlier stays in the view model after unchecking.
        binding.tenant2NewaddressCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.tenant2AddressContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.tenant2AddressContainerSpacer.visibility = if (isChecked) View.VISIBLE else View.GONE
            viewModel.newAddressForTenant2.value = isChecked
        }

        binding.accountNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // postValue delivers the text on the main thread later, so the view model reflects
                // the edit after the current callback returns.
                viewModel.accountNumber.postValue(s.toString())
            }
        })

        binding.registrationNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.registrationNumber.postValue(s.toString())
            }
        })

        // Only swaps the message text. Whether noAccountFound is visible is decided just below.
        if (viewModel.accountInformationCallFailed.value == true) {
            binding.noAccountFound.text = getString(R.string.account_information_failed)
        }

        // The !! requires availableNemKonto to hold a value before this view is created. When
        // true, only the existing-account notice shows. Otherwise the manual fields are enabled
        // for entry.
        if (viewModel.availableNemKonto.value!!) {
            binding.existingAccount.visibility = View.VISIBLE
            binding.noAccountFound.visibility = View.GONE
            binding.registrationNumberContainer.visibility = View.GONE
            binding.accountNumberContainer.visibility = View.GONE
        } else {
            binding.existingAccount.visibility = View.GONE
            binding.noAccountFound.visibility = View.VISIBLE
            binding.registrationNumber.isEnabled = true
            binding.accountNumber.isEnabled = true
        }
        // The text watchers are already attached, so restoring these values also posts them back
        // to the view model. A null value shows as an empty field and comes back as "".
        binding.accountNumber.setText(viewModel.accountNumber.value)
        binding.registrationNumber.setText(viewModel.registrationNumber.value)

        binding.terminationNewAddressDescription.text = UserSession.getInstance().settings.selfServiceSettings.terminationSettings.terminationNewAddressDescription
    }

    /**
     * Builds one multi-line block and writes it to tenant 1's or tenant 2's text view, chosen by
     * firstTenant. Empty optional parts are left out. For example, address "Vej 1", empty
     * address2, 8000 "Aarhus C", empty countryState and country "Danmark" gives "Vej 1\n8000
     * Aarhus C\nDanmark". A non-empty countryState is added after a comma on the city line.
     */
    private fun setupTenant(address: Address, firstTenant: Boolean) {
        if (firstTenant) {
            binding.tenant1Address.text = "${address.address}\n${if (address.address2.isEmpty()) "" else "${address.address2}\n"}${address.postalCode} ${address.postalCity}${if (address.countryState.isEmpty()) "" else ", ${address.countryState}"}${if (address.country.isEmpty()) "" else "\n${address.country}"}"
        } else {
            binding.tenant2Address.text = "${address.address}\n${if (address.address2.isEmpty()) "" else "${address.address2}\n"}${address.postalCode} ${address.postalCity}${if (address.countryState.isEmpty()) "" else ", ${address.countryState}"}${if (address.country.isEmpty()) "" else "\n${address.country}"}"
        }
    }
}
