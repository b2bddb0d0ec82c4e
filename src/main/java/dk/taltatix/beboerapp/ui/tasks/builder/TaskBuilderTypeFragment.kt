/*
 * Lists the task types of the category chosen earlier in the shared view model, with any
 * previously picked type passed to the adapter as selected. Each change to taskTypeCategory
 * rebuilds the adapter. Taps come back through onSelected. Choosing a type different from the
 * current one writes taskType, a generated subject and webdescription into the view model, then
 * asks the parent TaskBuilder to move to the next page. Tapping the already selected type changes
 * nothing and does not navigate.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.adapters.TaskTypeAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderTypeBinding
import dk.taltatix.beboerapp.models.TaskTypeModel

class TaskBuilderTypeFragment : Fragment(), OnTaskTypeSelectedListener {

    /**
     * The cast fails with ClassCastException if the parent fragment is not a TaskBuilder. It is
     * only read in onSelected.
     */
    private val taskBuilder get() = parentFragment as TaskBuilder

    private val viewModel: TaskBuilderViewModel by activityViewModels()
    private var _binding: FragmentTaskBuilderTypeBinding? = null
    private lateinit var taskTypeAdapter: TaskTypeAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTaskBuilderTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing the current taskType keeps an earlier choice highlighted when the user returns
        // to this page.
        viewModel.taskTypeCategory.observe(viewLifecycleOwner) { category ->
            category?.let {
                setupAdapterForList(it.taskTypes, viewModel.taskType.value)
            }
        }
    }

    private fun setupAdapterForList(source: List<TaskTypeModel>, selectedTaskType: TaskTypeModel?) {
        activity?.runOnUiThread {
            // This fragment is passed as the listener, so selections arrive in onSelected.
            taskTypeAdapter = TaskTypeAdapter(source, selectedTaskType, this)
            binding.list.setAdapter(taskTypeAdapter)
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.setLayoutManager(linearLayoutManager)
            val mDividerItemDecoration = DividerItemDecoration(
                binding.list.context,
                linearLayoutManager.orientation
            )
            // Setup reruns on every category change, so the divider is added only once.
            if (binding.list.itemDecorationCount == 0)
                binding.list.addItemDecoration(mDividerItemDecoration)
        }
    }

    override fun onSelected(taskTypeModel: TaskTypeModel) {
        activity?.runOnUiThread {
            // `!=` compares with equals, so re-selecting the current type skips all writes and the
            // navigation.
            if (taskTypeModel != viewModel.taskType.value) {
                viewModel.taskType.value = taskTypeModel
                // A category named "Heating" and a type subject "Radiator" give "Heating -
                // Radiator". This overwrites any subject set before.
                viewModel.subject.value = viewModel.taskTypeCategory.value!!.name + " - " + taskTypeModel.subject
                viewModel.webdescription.value = taskTypeModel.webDescription
                // Navigation comes last, so the next page already sees the new values.
                taskBuilder.navigateNext()
            }
        }
    }
}
