/*
 * Lists contact groups by name, one row per entry of source; a tap navigates along the
 * browse-contacts action, passing the whole tapped group in the bundle under "model".
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemContactgroupCellBinding
import dk.taltatix.beboerapp.models.contact.ContactGroup

/** The contact groups; a tap opens the group's contacts. */
class ContactGroupAdapter(val source: ArrayList<ContactGroup>, private val navController: NavController) :
    RecyclerView.Adapter<ContactGroupAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemContactgroupCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemContactgroupCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = source[position]
        holder.binding.title.text = group.name
        /**
         * The listener captures the group bound at this position, so a recycled holder gets a
         * fresh listener with its new group on each bind.
         */
        holder.binding.root.setOnClickListener {
            navController.navigate(R.id.action_browse_contact_groups_to_browse_contacts, bundleOf("model" to group))
        }
    }

    override fun getItemCount(): Int = source.size
}
