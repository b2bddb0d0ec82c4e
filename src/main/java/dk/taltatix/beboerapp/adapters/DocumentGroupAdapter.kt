/*
 * Lists document groups by name with a folder icon, reusing the contact group row layout. A tap
 * navigates to the group's documents, passing only the group's id and name rather than the group
 * itself.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemContactgroupCellBinding
import dk.taltatix.beboerapp.models.core.documents.DocumentGroup

/**
 * Document group rows; a row opens the group's documents.
 */
class DocumentGroupAdapter(
    val documentGroups: ArrayList<DocumentGroup>,
    private val navController: NavController
) : RecyclerView.Adapter<DocumentGroupAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemContactgroupCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemContactgroupCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = documentGroups[position]
        holder.binding.title.text = group.name
        holder.binding.icon.setImageResource(R.drawable.ic_folder)
        holder.binding.root.setOnClickListener {
            // The keys "groupId" and "groupName" carry the id and name of the group bound to this
            // holder when the listener was set, so a recycled row always opens its current group.
            navController.navigate(
                R.id.action_documents_to_browse_documentgroup_documents,
                bundleOf("groupId" to group.id, "groupName" to group.name)
            )
        }
    }

    override fun getItemCount() = documentGroups.size
}
