/*
 * Shows the user's applications in a list with pull-to-refresh and an empty or error message. When
 * the view is created it observes the activity-scoped view model, requests the applications, and
 * rebuilds the list adapter each time the list LiveData emits. The empty and error text is updated
 * only when isRefreshing changes, using failedMessage and the current adapter list at that moment.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package dk.taltatix.beboerapp.ui.selfservice.myapplications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.MyApplicationsAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceMyapplicationsBinding
import dk.taltatix.beboerapp.models.ApplicationListModel

class MyApplicationsFragment : Fragment() {
    private var _binding: FragmentSelfserviceMyapplicationsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * activityViewModels shares one view model instance with the rest of the activity, so the
     * loaded list outlives this fragment's view.
     */
    private val viewModel: MyApplicationsViewModel by activityViewModels()
    private var applicationAdapter: MyApplicationsAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelfserviceMyapplicationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null values are ignored, and each non-null value replaces the adapter.
        viewModel.applicationsList.observe(viewLifecycleOwner) {
            if (it != null) {
                requireActivity().runOnUiThread {
                    setupAdapterForList(it)
                }
            }
        }

        viewModel.applicationsList.observe(viewLifecycleOwner) {
            if (it != null) {
                setupAdapterForList(it)
            }
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.applicationsRefreshView.isRefreshing = it
            // Error branch: an adapter holding 3 items hides the text, while no adapter yet or an
            // empty list shows it. The icon's visibility is not changed here.
            if (!viewModel.failedMessage.value.isNullOrEmpty()) {
                // The message stays visible unless there is a non-empty list to show
                binding.applicationsEmpty.visibility =
                    if (applicationAdapter?.applicationList?.isEmpty() == false) View.GONE else View.VISIBLE
                binding.applicationsEmpty.text = viewModel.failedMessage.value
            } else {
                // Only an existing adapter with an empty list shows the "no applications" text and
                // icon. A null adapter, before the first list arrives, goes to the else branch and
                // hides both.
                if (applicationAdapter?.applicationList?.isEmpty() == true) {
                    binding.applicationsEmpty.text =
                        getString(R.string.no_applications)
                    binding.applicationsEmptyIcon.visibility = View.VISIBLE
                    binding.applicationsEmpty.visibility = View.VISIBLE
                } else {
                    binding.applicationsEmpty.visibility = View.GONE
                    binding.applicationsEmptyIcon.visibility = View.GONE
                }
            }
        }
        binding.applicationsRefreshView.setOnRefreshListener {
            // Pull-to-refresh sends a new request through the view model.
            viewModel.getApplications(requireActivity())
        }
        // A request is sent each time the view is created, even when a list is already held.
        viewModel.getApplications(requireActivity())
        // Builds the list at once from a value the shared view model already holds, for example
        // when returning to this screen.
        viewModel.applicationsList.value?.let { setupAdapterForList(it) }
    }


    /**
     * Creates a new adapter and layout manager on every call instead of updating the old ones. The
     * nav controller is handed to the adapter so rows can navigate.
     */
    private fun setupAdapterForList(source: ApplicationListModel) {
        activity?.runOnUiThread {
            val navController = findNavController()
            applicationAdapter = MyApplicationsAdapter(source, navController)
            binding.list.adapter = applicationAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager
            // Divider
            if (binding.list.itemDecorationCount == 0) {
                val dividerItemDecoration = DividerItemDecoration(
                    binding.list.context,
                    linearLayoutManager!!.orientation
                )
                binding.list.addItemDecoration(dividerItemDecoration)
            }
        }
    }
}
