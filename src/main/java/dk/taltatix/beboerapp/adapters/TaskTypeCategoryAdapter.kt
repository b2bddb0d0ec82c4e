/*
 * Lists task type categories by name in the task cell layout and passes the tapped category to the
 * listener. The adapter keeps no selection and never changes the list.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemTaskCellBinding
import dk.taltatix.beboerapp.models.TaskTypeCategoryModel
import dk.taltatix.beboerapp.ui.tasks.builder.OnTaskTypeCategorySelectedListener

/** Rows of task categories; a tap chooses one. */
class TaskTypeCategoryAdapter(val taskTypeCategories: ArrayList<TaskTypeCategoryModel>, private val listener: OnTaskTypeCategorySelectedListener) :
    RecyclerView.Adapter<TaskTypeCategoryAdapter.CategoryViewHolder>() {

    class CategoryViewHolder(val binding: ItemTaskCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(ItemTaskCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = taskTypeCategories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = taskTypeCategories[position]
        holder.binding.title.text = category.name
        // The listener receives the model captured at bind time, which matches this position as
        // long as the list is not changed without a notify.
        holder.binding.root.setOnClickListener { listener.onSelected(category) }
    }
}
