/*
 * Fills the task view's details tab from the activity-scoped ViewTaskViewModel. Whenever the task
 * LiveData holds a task, it writes the title, a status line, the type and the description, and
 * lists the attachments in a horizontal strip, given the navigation action to the image viewer.
 */
package dk.taltatix.beboerapp.ui.tasks.viewtask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.PictureDisplayAdapter
import dk.taltatix.beboerapp.databinding.FragmentViewtaskDetailsBinding
import dk.taltatix.beboerapp.helpers.TaskHelper
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.models.SlimTaskModel

/** The task view's first tab: the task's details and its pictures. */
class ViewTaskDetailsFragment : Fragment() {
    private val viewModel: ViewTaskViewModel by activityViewModels()
    private var _binding: FragmentViewtaskDetailsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentViewtaskDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.attachments.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Null values are skipped; since the view model outlives this view, a task loaded earlier
        // shows at once on a new view.
        viewModel.task.observe(viewLifecycleOwner) { if (it != null) showTask(it) }
    }

    private fun showTask(task: FullTaskModel) {
        binding.title.text = task.title
        // The status line reuses the task list's formatter by wrapping the full task's id, title,
        // status and created time in a SlimTaskModel.
        binding.status.text = TaskHelper.formatTaskListString(requireContext(), SlimTaskModel(task.taskId, task.title, task.status, task.created))
        binding.type.text = task.taskTypeName
        binding.description.text = task.description
        // With no attachments the strip is hidden, but the adapter is still set, with the empty
        // list.
        binding.attachments.visibility = if (task.attachments.isEmpty()) View.GONE else View.VISIBLE
        binding.attachments.adapter = PictureDisplayAdapter(requireContext(), task.attachments, findNavController(), R.id.action_viewtask_to_viewimage, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
