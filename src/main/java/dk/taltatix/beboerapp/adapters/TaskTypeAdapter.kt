/*
 * Lists the given task types by subject and shows the check icon only on the one equal to
 * selected. Taps go to the listener and change nothing here. Because selected is fixed at
 * construction, showing a different choice needs a new adapter.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemTaskCellBinding
import dk.taltatix.beboerapp.models.TaskTypeModel
import dk.taltatix.beboerapp.ui.tasks.builder.OnTaskTypeSelectedListener

/** Rows of the task types of a category, the chosen one checked; a tap chooses one. */
class TaskTypeAdapter(val taskTypes: List<TaskTypeModel>, private val selected: TaskTypeModel?, private val listener: OnTaskTypeSelectedListener) :
    RecyclerView.Adapter<TaskTypeAdapter.TypeViewHolder>() {

    class TypeViewHolder(val binding: ItemTaskCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TypeViewHolder(ItemTaskCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = taskTypes.size

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val type = taskTypes[position]
        holder.binding.title.text = type.subject
        holder.binding.icon.setImageResource(R.drawable.check)
        // The comparison uses equals, and a null selected leaves every check hidden.
        holder.binding.icon.visibility = if (type == selected) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener { listener.onSelected(type) }
    }
}
