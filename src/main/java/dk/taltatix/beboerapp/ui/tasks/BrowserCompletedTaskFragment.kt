/*
 * Lists only the completed tasks from the activity-scoped task view model and shows an empty state
 * with a create-task button when there are none. Two observers, one on the task list and one on
 * the refresh flag, both write the same empty-state views, so whichever fires last decides what is
 * shown. Pull-to-refresh asks the view model to reload. The list's scroll position is saved in
 * onPause and restored in onResume, because the list gets a new adapter and layout manager on
 * every update.
 */
package dk.taltatix.beboerapp.ui.tasks

import android.os.Bundle
import android.os.Parcelable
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
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.TaskStatus

class BrowserCompletedTaskFragment : Fragment() {

    private val viewModel: BrowseTasksViewModel by activityViewModels()
    private lateinit var taskAdapter: TaskAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Scroll state saved by the layout manager. It is null until the first pause, so the first
     * resume restores nothing.
     */
    private var state : Parcelable? = null

    private var _binding: FragmentBrowsecompletedtaskBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowsecompletedtaskBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every list rebuilds the adapter, so an emptied list shows no old tasks. A list without a
        // completed task shows the "no tasks" text, icon and the create-task button.
        viewModel.tasksDataModel.observe(viewLifecycleOwner, { newList ->
            setupAdapterForList(newList ?: ArrayList())
            // A null list, an empty list or a list of three tasks with none Completed all give
            // VISIBLE. Any Completed task gives GONE.
            val empty = if (newList.orEmpty().none { it.status == TaskStatus.Completed }) View.VISIBLE else View.GONE
            binding.empty.visibility = empty
            binding.empty.setText(getString(R.string.no_tasks))
            binding.emptyIcon.visibility = empty
            binding.emptyButton.visibility = empty
        })

        viewModel.isRefreshing.observe(viewLifecycleOwner, { value ->
            binding.refreshView.isRefreshing = value
            // Once refreshing has stopped with no task displayed, the failure message shows, or the
            // "no tasks" text when the list has loaded. An adapter not yet built counts as showing no
            // tasks.
            val failed = !viewModel.failedMessage.value.isNullOrEmpty()
            // While refreshing is true this is always GONE. Example: the refresh stops, the
            // adapter holds no tasks and the failure message is non-empty, so the views show with
            // that message.
            val empty = if ((!this::taskAdapter.isInitialized || taskAdapter.tasks.isEmpty()) && (failed || viewModel.tasksDataModel.value != null) && !value) View.VISIBLE else View.GONE
            binding.empty.visibility = empty
            binding.emptyIcon.visibility = empty
            binding.empty.setText(if (failed) viewModel.failedMessage.value else getString(R.string.no_tasks))
            binding.emptyButton.visibility = empty
        })

        // Throws if the fragment is no longer attached to an activity when the user pulls to
        // refresh.
        binding.refreshView.setOnRefreshListener { viewModel.getTasks(activity!!) }
        binding.emptyButton.setOnClickListener{
            findNavController().navigate(R.id.nav_create_task)
        }

        if(viewModel.tasksDataModel.value != null)
            // Builds the list at once from an already loaded value.
            setupAdapterForList(viewModel.tasksDataModel.value!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Kept in a fragment field rather than in the view, so the position outlives the view
        // while the fragment sits on the back stack.
        state = binding.list.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        //only restore state if we re-enter fragment
        if (null != state)
            // By this point onViewCreated has set a layout manager, because runOnUiThread runs the
            // setup at once when it is called on the main thread.
            binding.list.layoutManager?.onRestoreInstanceState(state)
    }

    /**
     * Each call filters for Completed tasks and builds a fresh adapter and layout manager,
     * replacing the old ones. If the activity is null, nothing happens.
     */
    private fun setupAdapterForList(newItems :ArrayList<SlimTaskModel>) {
        activity?.runOnUiThread(Runnable {
            val completedTasks = arrayListOf<SlimTaskModel>()
            for (item in newItems) {
                if(item.status == TaskStatus.Completed)
                    completedTasks.add(item)
            }

            taskAdapter = TaskAdapter(requireContext(), completedTasks, findNavController())
            binding.list.adapter = taskAdapter
            linearLayoutManager = LinearLayoutManager(this@BrowserCompletedTaskFragment.context)
            binding.list.layoutManager = linearLayoutManager

            val dividerItemDecoration = DividerItemDecoration(
                binding.list.context,
                linearLayoutManager.orientation
            )
            // Decorations stay on the RecyclerView across calls, so this check keeps repeated
            // updates from stacking dividers.
            if(binding.list.itemDecorationCount == 0) {
                binding.list.addItemDecoration(dividerItemDecoration)
            }
        })
    }
}
