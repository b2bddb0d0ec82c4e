/*
 * Shows the tasks whose status is not Completed from the activity-scoped BrowseTasksViewModel,
 * with pull to refresh and an empty state. Both the list and the refresh flag trigger a full
 * redraw, which filters the list, replaces the adapter and decides whether the empty text, icon
 * and create-task button show.
 */
package dk.taltatix.beboerapp.ui.tasks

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
import dk.taltatix.beboerapp.adapters.TaskAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowsecompletedtaskBinding
import dk.taltatix.beboerapp.models.TaskStatus

/** Lists the tasks that are not completed; the twin of BrowserCompletedTaskFragment, on its layout. */
class BrowserActiveTaskFragment : Fragment() {
    private val viewModel: BrowseTasksViewModel by activityViewModels()
    private var _binding: FragmentBrowsecompletedtaskBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBrowsecompletedtaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // The list and the refresh flag each redraw, because the empty state depends on both.
        viewModel.tasksDataModel.observe(viewLifecycleOwner) { showTasks() }
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.refreshView.isRefreshing = it
            showTasks()
        }
        // Pulling reloads through the shared view model, which then updates this list through the
        // observers above.
        binding.refreshView.setOnRefreshListener { viewModel.getTasks(requireActivity()) }
        binding.emptyButton.setOnClickListener { findNavController().navigate(R.id.nav_create_task) }
    }

    private fun showTasks() {
        // A null list, meaning not yet loaded, gives an empty filtered list here.
        val tasks = ArrayList(viewModel.tasksDataModel.value.orEmpty().filter { it.status != TaskStatus.Completed })
        binding.list.adapter = TaskAdapter(requireContext(), tasks, findNavController())

        val failed = !viewModel.failedMessage.value.isNullOrEmpty()
        // Empty once loaded (or failed) and not loading again.
        val empty = tasks.isEmpty() && viewModel.isRefreshing.value != true && (viewModel.tasksDataModel.value != null || failed)
        // A failure message takes the empty text's place, so a failed load reads as the error
        // rather than as no tasks.
        binding.empty.text = if (failed) viewModel.failedMessage.value else getString(R.string.no_tasks)
        for (v in listOf(binding.empty, binding.emptyIcon, binding.emptyButton)) v.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
