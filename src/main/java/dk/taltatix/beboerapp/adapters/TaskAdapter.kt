/*
 * Binds task models to task cells with a summary line that TaskHelper builds using the adapter's
 * context, and opens the task view with the task's id when a row is tapped.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemTaskCellBinding
import dk.taltatix.beboerapp.helpers.TaskHelper
import dk.taltatix.beboerapp.models.SlimTaskModel

/** Rows of tasks; a tap opens the task. */
class TaskAdapter(val context: Context, val tasks: ArrayList<SlimTaskModel>, private val navController: NavController) :
    RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    class TaskViewHolder(val binding: ItemTaskCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TaskViewHolder(ItemTaskCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = tasks.size

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = tasks[position]
        holder.binding.title.text = task.subject
        holder.binding.description.text = TaskHelper.formatTaskListString(context, task)
        // Visibility is set on every bind rather than left to the layout's default.
        holder.binding.description.visibility = View.VISIBLE
        holder.binding.root.setOnClickListener {
            // NavController resolves this action from the current destination, so a tap only works
            // while the list is shown on a destination that defines it.
            navController.navigate(R.id.action_browse_tasks_to_view_tasks, bundleOf("taskId" to task.taskId))
        }
    }
}
