/*
 * Lists the tenant's subleases and offers a switch that confirms they should be terminated too,
 * storing that choice in the shared TerminationViewModel. The sublease list is requested through
 * getSubLeases only when the view model holds none. The list is drawn either by the observer when
 * a value arrives or directly when a value is already cached. Drawing replaces the progress bar
 * with the content container. The description and switch label come from the session's termination
 * settings.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentTerminationSubleasesBinding
import dk.taltatix.beboerapp.databinding.ItemSubleaseCellBinding
import dk.taltatix.beboerapp.models.SubLeaseListModel
import dk.taltatix.beboerapp.models.core.settings.TerminationSettings
import dk.taltatix.beboerapp.utils.UserSession

class TerminationSubLeasesFragment : Fragment() {

    private var _binding: FragmentTerminationSubleasesBinding? = null
    val viewModel: TerminationViewModel by activityViewModels()

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTerminationSubleasesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Redraws on every non-null value, including one that arrives after getSubLeases
        // completes.
        viewModel.subLeases.observe(viewLifecycleOwner) { subLeaseListModel ->
            if (subLeaseListModel != null) {
                setupSubLeases(subLeaseListModel)
            }
        }

        // Set before the listener is attached, so restoring the state does not write back. A
        // missing value shows as unchecked.
        binding.terminateSwitch.isChecked = viewModel.shouldTerminateSubLeases.value ?: false

        binding.terminateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.shouldTerminateSubLeases.value = isChecked
        }

        setupSettings(UserSession.getInstance().settings.selfServiceSettings.terminationSettings)

        // Fetches only when nothing is cached. A cached list is drawn at once rather than waiting
        // for the observer.
        if (viewModel.subLeases.value == null) {
            viewModel.getSubLeases(requireActivity())
        } else {
            setupSubLeases(viewModel.subLeases.value!!)
        }
    }

    private fun setupSettings(settings: TerminationSettings) {
        binding.information.text = settings.subleaseDescription
        binding.terminateSwitch.text = settings.subleaseConfirmation
    }

    private fun setupSubLeases(subLeaseListModel: SubLeaseListModel) {
        // Clearing first keeps rows from doubling when both the observer and the direct call draw
        // the same list. An empty list leaves no rows but still reveals the container.
        binding.subleaseContainer.removeAllViews()

        for (model in subLeaseListModel) {
            // Inflated without attaching, and then added explicitly by addView below.
            val subleaseBinding = ItemSubleaseCellBinding.inflate(
                layoutInflater,
                binding.subleaseContainer,
                false)
            subleaseBinding.subleaseName.text = model.name
            subleaseBinding.subleaseScope.text = model.scope
            subleaseBinding.subleaseStreet.text = model.address
            subleaseBinding.subleaseCitypostal.text = model.postalCodeAndCity
            binding.subleaseContainer.addView(subleaseBinding.root)
        }

        binding.progressBar.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
    }
}
