/*
 * Shows a list of task type categories for the task builder and stores the chosen one in the
 * shared view model. On view creation it shows a spinner and requests the categories with the
 * session JWT. On success it builds the list adapter, then ends the loading state; on failure or
 * error it ends the loading state with the message. Every view change is posted to the UI thread
 * because the callbacks may arrive on another thread. Picking a row goes through onSelected, which
 * updates the view model and moves the builder to the next step.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.adapters.TaskTypeCategoryAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderCategoryBinding
import dk.taltatix.beboerapp.models.TaskTypeCategoryListModel
import dk.taltatix.beboerapp.models.TaskTypeCategoryModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.UserSession

class TaskBuilderCategoryFragment : Fragment(), OnTaskTypeCategorySelectedListener {

    private val taskBuilder get() = parentFragment as TaskBuilder

    private var _binding: FragmentTaskBuilderCategoryBinding? = null
    private val binding get() = _binding!!
    private val viewModel: TaskBuilderViewModel by activityViewModels()
    private var taskTypeCategoryAdapter: TaskTypeCategoryAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTaskBuilderCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateState(true)
        AppService.instance.getTaskTypeCategories(
            UserSession.getInstance().authenticationResult.jwt,
            object : ApiService.OnResponseListener<TaskTypeCategoryListModel> {
                override fun onFailed(message: String) {
                    Log.w("TaskBuilderCategory", "Failed retrieving tasktypecategories: $message")
                    updateState(false,message)
                }

                // setupAdapterForList runs before updateState(false), and both post to the UI
                // thread in that order. That way the adapter already exists when updateState
                // decides whether to show the empty label.
                override fun onSuccess(result: TaskTypeCategoryListModel) {
                    setupAdapterForList(result)
                    updateState(false)
                }

                override fun onError(message: String) {
                    Log.w("TaskBuilderCategory", "Error retrieving tasktypecategories")
                    updateState(false,message)
                }
            })
    }

    /**
     * TaskTypeCategoryListModel is passed directly here, so it serves as the list of categories
     * itself. If the activity is gone, nothing is set up.
     */
    private fun setupAdapterForList(source: ArrayList<TaskTypeCategoryModel>) {
        activity?.runOnUiThread {
            taskTypeCategoryAdapter =
                TaskTypeCategoryAdapter(source, this)
            binding.recyclerView.adapter = taskTypeCategoryAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = linearLayoutManager
            val mDividerItemDecoration = DividerItemDecoration(
                binding.recyclerView.context,
                linearLayoutManager!!.orientation
            )
            binding.recyclerView.addItemDecoration(mDividerItemDecoration)
        }
    }

    private fun updateState(isLoading: Boolean,message: String? = null) {
        activity?.runOnUiThread {
            // Changes only happen on a real state change. A second "loading" call while the
            // spinner shows does nothing, and a "done" call while hidden does nothing.
            if (binding.progress.visibility != View.VISIBLE && isLoading) {
                binding.progress.show()
            } else if (binding.progress.visibility == View.VISIBLE && !isLoading) {
                binding.progress.hide()
                // The empty label is shown when no adapter was built, as after a failure, or when
                // the list has no categories. A non-empty message replaces the default text. So a
                // failed call shows its message, and a successful empty list shows the default.
                binding.empty.visibility =
                    if (taskTypeCategoryAdapter != null && taskTypeCategoryAdapter?.taskTypeCategories?.isNotEmpty() == true) View.GONE else View.VISIBLE
                binding.empty.text =
                    if (message.isNullOrEmpty()) "Der er ingen kategorier" else message
            }
        }
    }

    override fun onSelected(categoryModel: TaskTypeCategoryModel) {
        requireActivity().runOnUiThread {
            // A new category invalidates the previously chosen task type
            if(viewModel.taskTypeCategory.value!=categoryModel) {
                viewModel.taskType.value = null
                viewModel.taskTypeCategory.value = categoryModel
            }
            // Runs on every selection, even when the same category is picked again.
            taskBuilder.navigateNext()
        }
    }
}
