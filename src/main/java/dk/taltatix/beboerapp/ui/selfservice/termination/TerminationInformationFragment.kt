/*
 * Shows the tenant or tenants on the lease as an information page of the termination flow and lets
 * the signed-in tenant edit their own contact details. It works on the activity-scoped
 * TerminationViewModel: if no tenant or sub-leases are held yet it requests them, and the tenant
 * observer fills the views once a tenant arrives. The text watchers write each edit straight into
 * the fields of the tenant object the view model holds, without posting a new value, so other
 * users of that object see the edits. Session data supplies the description text, the scope string
 * and whether the user is the primary tenant.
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
import dk.taltatix.beboerapp.databinding.FragmentTerminationInformationBinding
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.UserSession

class TerminationInformationFragment: Fragment() {

    private var _binding: FragmentTerminationInformationBinding? = null
    private val binding get() = _binding!!

    private val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTerminationInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once the view lifecycle starts and again on every later tenant value; a null value
        // leaves the views, and the progress bar, as they are.
        viewModel.tenant.observe(viewLifecycleOwner) {
            if (it != null) {
                setupTenant(it)
                setupInfoText(it)
            }
        }

        // A tenant already held is shown at once, before the text watchers below are added, so
        // these setText calls do not write back into it.
        if (viewModel.tenant.value == null) {
            viewModel.getTenant(requireActivity())
            viewModel.getAccountInformation()
        } else setupTenant(viewModel.tenant.value!!)

        // Sub-leases are requested here too, since whether that list is empty decides the pager's
        // page set in TerminationFragment.
        if (viewModel.subLeases.value == null) {
            viewModel.getSubLeases(requireActivity())
        }

        //Set properties that doesn't depend on tenant observer
        binding.information.text = UserSession.getInstance().settings.selfServiceSettings.terminationSettings.terminationDescription
        binding.cdltString.text = UserSession.getInstance().authenticationResult.formattedScope

        // Each watcher copies its field into the matching tenant property: tenant 1 fields go to
        // telephone, mobile and email, and tenant 2 fields go to the properties ending in 2. The
        // setText calls in setupTenant also fire these watchers, which write the same text back.
        // With no tenant held, an edit is dropped.
        binding.tenant1Telephone.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.tenant.value?.let {
                    it.telephone = s!!.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.tenant1Mobile.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.tenant.value?.let {
                    it.mobile = s!!.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.tenant1Email.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.tenant.value?.let{
                    it.email = s!!.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.tenant2Telephone.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.tenant.value?.let {
                    it.telephone2 = s!!.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.tenant2Mobile.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.tenant.value?.let {
                    it.mobile2 = s!!.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.tenant2Email.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.tenant.value?.let {
                    it.email2 = s!!.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * An empty or null firstName2 counts as one tenant; any other value counts as two.
     */
    private fun setupInfoText(tenant: Tenant) {
        if (tenant.firstName2.isNullOrEmpty()) {
            binding.oneOrTwoTenants.text = String.format(getString(R.string.tenants_registred), getString(R.string.one_tenant))
        } else binding.oneOrTwoTenants.text = String.format(getString(R.string.tenants_registred), getString(R.string.two_tenants))
    }

    /**
     * Hides the progress bar, then fills each tenant block. Tenant 1 is shown when firstName has
     * non-blank text, and tenant 2 when firstName2 is non-empty. Only the signed-in tenant's block
     * shows its editable fields. A primary tenant gets tenant 1's fields and the tenantInformation
     * text there, while tenant 2 gets otherTenantInformation. For a non-primary tenant it is the
     * other way round.
     */
    private fun setupTenant(tenant: Tenant) {
        binding.progressBar.visibility = View.GONE

        if (!tenant.firstName.isBlank()) {
            binding.tenant1Name.text = tenant.fullName
            binding.tenant1Address.text = tenant.address
            binding.tenant1Postcity.text = tenant.postCity
            binding.tenant1Telephone.setText(tenant.telephone)
            binding.tenant1Mobile.setText(tenant.mobile)
            binding.tenant1Email.setText(tenant.email)

            binding.tenant1Container.visibility = View.VISIBLE
            binding.tenant1Fields.visibility = if (UserSession.getInstance().authenticationResult.isPrimaryTenant) View.VISIBLE else View.GONE
            binding.tenant1Description.text = if (UserSession.getInstance().authenticationResult.isPrimaryTenant) requireContext().getString(R.string.tenantInformation) else requireContext().getString(R.string.otherTenantInformation)
        } else binding.tenant1Container.visibility = View.GONE

        // Tenant 2 has no address lines here; only the name and contact fields are set, and the
        // divider follows the container's visibility.
        if (!tenant.firstName2.isNullOrEmpty()) {
            binding.tenant2Name.text = tenant.fullName2
            binding.tenant2Telephone.setText(tenant.telephone2)
            binding.tenant2Mobile.setText(tenant.mobile2)
            binding.tenant2Email.setText(tenant.email2)

            binding.tenant2Container.visibility = View.VISIBLE
            binding.tenant2Divider.visibility = View.VISIBLE
            binding.tenant2Fields.visibility = if (!UserSession.getInstance().authenticationResult.isPrimaryTenant) View.VISIBLE else View.GONE
            binding.tenant2Description.text = if (!UserSession.getInstance().authenticationResult.isPrimaryTenant) requireContext().getString(R.string.tenantInformation) else requireContext().getString(R.string.otherTenantInformation)
        } else {
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
        }
    }
}
