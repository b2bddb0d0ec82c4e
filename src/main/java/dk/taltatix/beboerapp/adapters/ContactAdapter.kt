/*
 * Lists one contact group as a header row followed by one row per contact, hiding each field that
 * is blank or that the session's contact settings switch off. Position 0 is always the header,
 * built from the group and its main contact; positions from 1 map to group.contacts shifted down
 * by one. Both row kinds send their phone, e-mail and url fields through showFields, which pairs
 * each value with its switch and hands it to show. A tap on either row passes the contact to the
 * handler's sheet, flagged true for the main contact.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.taltatix.beboerapp.databinding.ItemContactCellBinding
import dk.taltatix.beboerapp.databinding.ItemContactheaderCellBinding
import dk.taltatix.beboerapp.models.IContactSheetHandler
import dk.taltatix.beboerapp.models.contact.Contact
import dk.taltatix.beboerapp.models.contact.ContactGroup
import dk.taltatix.beboerapp.utils.UserSession

/**
 * A group's header (its main contact, under the parent-contact settings) followed by its contacts.
 * A tap opens the contact sheet.
 */
class ContactAdapter(private val group: ContactGroup, private val handler: IContactSheetHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderViewHolder(val binding: ItemContactheaderCellBinding) : RecyclerView.ViewHolder(binding.root)
    class ContactViewHolder(val binding: ItemContactCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER_TYPE else ITEM_TYPE

    /**
     * One extra row for the header, so an empty group still shows a single header row.
     */
    override fun getItemCount(): Int = group.contacts.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER_TYPE) HeaderViewHolder(ItemContactheaderCellBinding.inflate(inflater, parent, false))
        else ContactViewHolder(ItemContactCellBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read on each bind, so rows pick up the session's current settings whenever they rebind.
        val settings = UserSession.getInstance().settings.contactSettings
        if (holder is HeaderViewHolder) with(holder.binding) {
            val main = group.mainContact
            title.text = group.name
            show(null, extra, group.description)
            show(null, addressValue, main?.address)
            show(null, officehours, main?.officeHours)
            // The header obeys the parent-contact switches, while contact rows obey the plain
            // ones.
            showFields(main, settings.showParentContactPhone, settings.showParentContactEmail, settings.showParentContactUrl,
                listOf(workphoneTitle, workphoneValue, directphoneTitle, directphoneValue, privatephoneTitle, privatephoneValue,
                    mobilephoneTitle, mobilephoneValue, emailTitle, emailValue, urlTitle, urlValue))
            if (!group.imageUrl.isNullOrBlank()) Picasso.get().load("https://portal.example${group.imageUrl}").into(headerImage)
            // Without a main contact the header tap does nothing.
            root.setOnClickListener { main?.let { handler.showContactSheet(it, true) } }
        } else with((holder as ContactViewHolder).binding) {
            val contact = group.contacts[position - 1]
            val words = contact.name.orEmpty().split(" ").filter { it.isNotBlank() }
            // The badge joins the first letters of the first and last word: "ab cd ef" gives "AE",
            // a one-word name gives its letter twice, and an empty or blank name gives an empty
            // badge.
            badge.text = if (words.isEmpty()) "" else "${words.first()[0]}${words.last()[0]}".uppercase()
            name.text = contact.name
            show(null, title, contact.title)
            show(addressTitle, addressValue, contact.address)
            show(null, officehours, contact.officeHours)
            showFields(contact, settings.showContactPhone, settings.showContactEmail, settings.showContactUrl,
                listOf(workphoneTitle, workphoneValue, directphoneTitle, directphoneValue, privatephoneTitle, privatephoneValue,
                    mobilephoneTitle, mobilephoneValue, emailTitle, emailValue, urlTitle, urlValue))
            root.setOnClickListener { handler.showContactSheet(contact, false) }
        }
    }

    /** views: the title and value views of work, direct, private and mobile phone, e-mail and url. */
    private fun showFields(contact: Contact?, phone: Boolean, email: Boolean, url: Boolean, views: List<TextView>) {
        // The six fields are listed in the same order as the view pairs, so field i uses views 2i
        // (title) and 2i+1 (value); mobile phone, at i = 3, uses views 6 and 7. All four phone
        // numbers share the one phone switch.
        listOf(contact?.workPhone to phone, contact?.directPhone to phone, contact?.privatePhone to phone,
            contact?.mobilePhone to phone, contact?.email to email, contact?.url to url)
            .forEachIndexed { i, (value, allowed) -> show(views[2 * i], views[2 * i + 1], value, allowed) }
    }

    /**
     * A field shows only when allowed and non-blank; its title, when there is one, copies the
     * value's visibility, so a hidden field leaves no label behind and GONE frees its space.
     */
    private fun show(title: TextView?, value: TextView, text: String?, allowed: Boolean = true) {
        value.text = text
        value.visibility = if (allowed && !text.isNullOrBlank()) View.VISIBLE else View.GONE
        title?.visibility = value.visibility
    }

    companion object {
        const val HEADER_TYPE = 0
        const val ITEM_TYPE = 1
    }
}
