package dk.taltatix.beboerapp.ui.profile.mylease

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentMyleaseBinding
import dk.taltatix.beboerapp.databinding.ItemSubleaseCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.utils.UserSession

/**
 * MyLeaseFragment is a Fragment that displays the lease information of the tenant.
 * It retrieves and displays data such as company, department, lease address, size, and tenant details.
 *
 * This Fragment also handles subleases and displays them dynamically if they exist.
 * The fragment binds data to UI components and sets up the view accordingly.
 *
 * @property viewModel The view model that provides the lease data to the fragment.
 */
class MyLeaseFragment : Fragment() {

    /**
     * Set in onCreateView. Only read it through binding while the fragment's view exists.
     */
    private var _binding: FragmentMyleaseBinding? = null
    private val viewModel: MyLeaseViewModel by activityViewModels()

    /**
     * Throws if read before onCreateView has run.
     */
    private val binding get() = _binding!!

    /**
     * Inflates the layout for the fragment and binds views.
     * It initializes the [FragmentMyleaseBinding] using the provided [LayoutInflater].
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param container The container view that the fragment's UI will be attached to.
     * @param savedInstanceState The saved state of the fragment, if available.
     * @return The root view of the fragment's layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyleaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called after the view has been created. Sets up the view with the lease data.
     * If no data is available, it triggers a data fetch from the [MyLeaseViewModel].
     *
     * @param view The fragment's root view.
     * @param savedInstanceState The saved state of the fragment, if available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and setupView
        // never runs against a view that is gone.
        viewModel.myLeaseVM.observe(viewLifecycleOwner) {
            setupView()
        }
        // A value seeded from MemoryCache is drawn at once. Otherwise the fetch runs, and the
        // observer draws the result when it arrives.
        if (viewModel.myLeaseVM.value == null) {
            viewModel.getMyLeaseVM(requireActivity())
        } else {
            setupView()
        }

        // This runs after the direct setupView call above. With cached data the box is hidden
        // again until the observer delivers the value once the view starts.
        binding.tenantInformationBox.visibility = View.GONE

        // A blank configured title leaves the activity's current title unchanged.
        if (UserSession.getInstance().settings.myLeaseSettings.title.isNotBlank()) {
            activity?.title = UserSession.getInstance().settings.myLeaseSettings.title
        }

    }

    /**
     * Sets up the UI with the lease data retrieved from the view model.
     * If no data is available, the method returns early.
     * The method binds tenant, company, department, and lease details to the UI components.
     */
    private fun setupView() {
        // Reached both from the observer and directly. Null means no lease has loaded yet, so
        // nothing is bound and the progress bar stays.
        if (viewModel.myLeaseVM.value == null) return

        binding.progressBar.visibility = View.GONE
        binding.tenantInformationBox.visibility = View.VISIBLE
        // Placement 1 puts the scope text in the info container and hides the scope row. Placement
        // 2 fills the scope row. Any other value leaves both as laid out.
        if (UserSession.getInstance().settings.myLeaseSettings.tenantStringPlacement == 1) {
            binding.infoContainerScope.text = UserSession.getInstance().authenticationResult.formattedScope
            binding.myleaseScope.visibility = View.GONE
        } else if (UserSession.getInstance().settings.myLeaseSettings.tenantStringPlacement == 2) {
            binding.myleaseScopevalue.text = UserSession.getInstance().authenticationResult.formattedScope
        }
        binding.myleaseCompanyvalue.text = viewModel.myLeaseVM.value!!.company.name
        binding.myleaseDepartmentvalue.text = viewModel.myLeaseVM.value!!.department.name
        binding.myleaseAddressvalue.text = getString(
            R.string.mylease_address_value,
            viewModel.myLeaseVM.value!!.lease.address,
            viewModel.myLeaseVM.value!!.lease.postalCodeAndCity
        )
        binding.myleaseArea.text = formatSize(viewModel.myLeaseVM.value!!.lease.size)
        binding.myleaseRoomsvalue.text = viewModel.myLeaseVM.value!!.lease.rooms.toString()
        // The quoted 'd.' in the pattern is literal text, not a day field.
        binding.myleaseMoveindatevalue.text =
            DateHelper.formatDate(viewModel.myLeaseVM.value!!.tenant.moveInDate, "EEE 'd.' dd-MM-yy")
        // A null move-out date means no end date is set, so a fixed text is shown instead.
        if (viewModel.myLeaseVM.value!!.tenant.moveOutDate == null) {
            binding.myleaseMoveoutdatevalue.text = getString(R.string.mylease_moveoutdate_nodate)
        } else {
            binding.myleaseMoveoutdatevalue.text = DateHelper.formatDate(viewModel.myLeaseVM.value!!.tenant.moveOutDate!!, "EEE 'd.' dd-MM-yy")
        }

        // Only firstName2 decides whether the co-tenant section is shown.
        if (viewModel.myLeaseVM.value!!.tenant.firstName2 != null) {
            binding.coName.text = String.format(getString(R.string.mylease_co_name), viewModel.myLeaseVM.value!!.tenant.firstName2, viewModel.myLeaseVM.value!!.tenant.lastName2)
            binding.coEmail.text = String.format(getString(R.string.mylease_email_prefix), viewModel.myLeaseVM.value!!.tenant.email2)
            binding.coMobile.text = String.format(getString(R.string.mylease_mobile_prefix), viewModel.myLeaseVM.value!!.tenant.mobile2)
            binding.coPhone.text = String.format(getString(R.string.mylease_phone_prefix), viewModel.myLeaseVM.value!!.tenant.telephone2)
        } else {
            binding.coContainer.visibility = View.GONE
            binding.coLayout.visibility = View.GONE
        }

        // A null or empty list hides the whole sublease section. Otherwise each sublease adds one
        // cell.
        if (viewModel.myLeaseVM.value?.sublease != null && viewModel.myLeaseVM.value!!.sublease!!.isNotEmpty()) {
            binding.subleasesLayout.removeAllViews()
            for (sub in viewModel.myLeaseVM.value!!.sublease!!) {
                // attachToParent is false because addView attaches the cell below.
                val subleaseBinding = ItemSubleaseCellBinding.inflate(layoutInflater, binding.subleasesLayout, false)
                subleaseBinding.subleaseName.text = sub.name
                subleaseBinding.subleaseScope.text = sub.scope
                subleaseBinding.subleaseStreet.text = sub.address
                subleaseBinding.subleaseCitypostal.text = sub.postalCodeAndCity
                binding.subleasesLayout.addView(subleaseBinding.root)
            }
        } else {
            binding.subleasesLayout.visibility = View.GONE
            binding.subleaseContainer.visibility = View.GONE
        }
    }

    /**
     * Formats the size value into a string using a predefined formatting.
     *
     * @param size The size to format.
     * @return A formatted string representing the size.
     */
    private fun formatSize(size: Double): String {
        // size is a Double, so the format string needs a floating-point specifier; %d would throw.
        // The decimal separator follows the default locale.
        return String.format(requireContext().getString(R.string.mylease_size), size)
    }
}
