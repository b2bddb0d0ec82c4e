/*
 * Shows messages in a RecyclerView, grouped into collapsible month sections with the newest first.
 * The constructor sorts and groups the messages into an ordered map keyed by month label, and only
 * the first section starts expanded. Each getItemCount call rebuilds a position-to-ViewType table
 * from that map and the expand flags. getItemViewType and onBindViewHolder read that table, so
 * they depend on it matching the current state. Header clicks come back through HeaderViewHolder's
 * callback, flip the section's flag and notify the inserted or removed rows.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.shared.HeaderViewHolder
import dk.taltatix.beboerapp.adapters.shared.ViewType
import dk.taltatix.beboerapp.databinding.ItemBaseHeaderBinding
import dk.taltatix.beboerapp.databinding.ItemMessageCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.MessageOverviewItemModel
import dk.taltatix.beboerapp.utils.UserSession
import java.text.SimpleDateFormat
import java.util.Collections

class MessageAdapter(
    val messages: ArrayList<MessageOverviewItemModel>,
    private val navController: NavController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HeaderViewHolder.HeaderViewHolderCallback {

    /*
        All the available view-types are defined here
     */
    companion object {
        const val HEADER_TYPE = 0
        const val ITEM_TYPE = 1
    }

    /*
        This is used for knowing which headers shows it's associated items
        E.g. headerExpandTracker[1] should be "1", but header at position[1] is not available
     */
    private var headerExpandTracker: SparseIntArray
    /*
        In order to provide correct bindings we provide a mapping of index->viewtype. This SparseArray should be
        resynced regularly in order to support headers expanding or collapsing
     */
    private var viewTypes: SparseArray<ViewType>

    /*
        The data source for this adapter. A map between the section key and the encapsulated data (for that section)
     */
    private var itemTypeMap: LinkedHashMap<String, ArrayList<MessageOverviewItemModel>>

    /**
     * Keys in headerExpandTracker are section ordinals, not adapter positions, and a missing key
     * reads as 0. So every section except the first starts collapsed, and with no messages nothing
     * is expanded and the count is 0.
     */
    init {
        headerExpandTracker = SparseIntArray()
        viewTypes = SparseArray()
        itemTypeMap = groupMessagesByDate()

        if (itemTypeMap.size > 0) {
            headerExpandTracker.put(0, 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == ITEM_TYPE) {
            val binding = ItemMessageCellBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MessageViewHolder(
                binding,
                navController,
                parent.context
            )
        } else {
            val binding = ItemBaseHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            HeaderViewHolder(
                binding,
                this
            )
        }
    }

    /**
     * The position is resolved through viewTypes, which must already have been filled by
     * getItemCount for the current expand state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        val type = viewTypes[position]
        if(itemViewType == ITEM_TYPE) {
            bindItemViewHolder(holder, type)
        } else {
            bindHeaderViewHolder(holder, position, type)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(viewTypes[position].type == HEADER_TYPE) HEADER_TYPE else ITEM_TYPE
    }

    /**
     * Rebuilds viewTypes from scratch on every call. Each section adds a header whose dataIndex is
     * its section ordinal, then, if expanded, one row per message whose dataIndex is its index
     * within the section. Example: sections of 3 and 2 messages with only the first expanded give
     * header 0 at position 0, items 0-2 at positions 1-3 and header 1 at position 4, for a count
     * of 5.
     */
    override fun getItemCount(): Int {
        var index = 0
        var headerCount = 0

        viewTypes.clear()

        for (entry in itemTypeMap) {

            val key = entry.key
            viewTypes.put(index, ViewType(headerCount, key, HEADER_TYPE))
            index++

            if(headerExpandTracker.get(headerCount) != 0){
                var holderBoundCount = 0
                for(s in entry.value){
                    viewTypes.put(index, ViewType(holderBoundCount, key, ITEM_TYPE))
                    index++
                    holderBoundCount++
                }
            } else {
                entry.value.size
            }

            headerCount++
        }

        // The running index has been advanced once per header and once per visible message, so it
        // equals the row count.
        return index
    }

    /**
     * The section key stored in typeName picks the list, and dataIndex is the message's position
     * inside that list.
     */
    private fun bindItemViewHolder(holder: RecyclerView.ViewHolder, viewType: ViewType) {
        val list = itemTypeMap[viewType.typeName]
        val model = list!![viewType.dataIndex]
        (holder as MessageViewHolder).bindModel(model)
    }

    /**
     * The count passed is the section's full message count, which is the same whether the section
     * is expanded or collapsed.
     */
    private fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int, viewType: ViewType) {
        (holder as HeaderViewHolder).bind(
            viewType.typeName,
            isExpanded(position),
            itemTypeMap[viewType.typeName]?.size
        )
    }

    /**
     * Sorts the messages list in place, newest first, then buckets each message by the
     * month-and-year label of its timestamp. LinkedHashMap keeps first-insertion order, so
     * sections run from the newest month to the oldest.
     */
    private fun groupMessagesByDate(): LinkedHashMap<String, ArrayList<MessageOverviewItemModel>> {

        val messagesBySection = LinkedHashMap<String, ArrayList<MessageOverviewItemModel>>()

        Collections.sort(messages, MessageDateComparator())

        for (messageItem in messages) {

            val date = DateHelper.dateStringToDate(messageItem.timestamp)

            // This constructor formats the month name in the device's default locale.
            val sdf = SimpleDateFormat("MMMM yyyy")
            val section = sdf.format(date)

            //make the first capital
            val sectionCapital = section.substring(0, 1).toUpperCase() + section.substring(1).toLowerCase()

            if (!messagesBySection.containsKey(sectionCapital))
                messagesBySection[sectionCapital] = ArrayList()

            messagesBySection[sectionCapital]?.add(messageItem)
        }

        return messagesBySection
    }

    class MessageDateComparator : Comparator<MessageOverviewItemModel> {
        /**
         * Swapping left and right reverses natural date order, giving newest first. The !! throws
         * if either timestamp does not parse to a date.
         */
        override fun compare(left: MessageOverviewItemModel, right: MessageOverviewItemModel): Int {
            // Newest first
            return DateHelper.dateStringToDate(right.timestamp)!!.compareTo(DateHelper.dateStringToDate(left.timestamp))
        }
    }

    /**
     * Maps the clicked header's adapter position to its section ordinal through viewTypes and
     * toggles that flag. It then reports the section's full message count as inserted or removed
     * just after the header, which matches the rows the next getItemCount adds or drops.
     */
    override fun onHeaderClick(headerAdapterPosition: Int) {
        val headerType = viewTypes[headerAdapterPosition]
        val expandedPosition = headerType.dataIndex

        if (headerExpandTracker[expandedPosition] == 0) {
            headerExpandTracker.put(expandedPosition, 1)
            notifyItemRangeInserted(headerAdapterPosition + 1, itemTypeMap[headerType.typeName]!!.size)
        } else {
            headerExpandTracker.put(expandedPosition, 0)
            notifyItemRangeRemoved(headerAdapterPosition + 1, itemTypeMap[headerType.typeName]!!.size)
        }
    }

    /**
     * Only a stored value of 1 counts as expanded, and an absent key reads as 0.
     */
    override fun isExpanded(headerAdapterPosition: Int): Boolean {
        val headerType = viewTypes[headerAdapterPosition]
        val expandedPosition = headerType.dataIndex
        return (headerExpandTracker[expandedPosition] == 1)
    }

    class MessageViewHolder(
        private val binding: ItemMessageCellBinding,
        private val navController: NavController,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        private lateinit var model: MessageOverviewItemModel

        init {
            binding.root.setOnClickListener(this)
        }

        /**
         * The sender text is written only when the user's message settings enable showSender.
         */
        fun bindModel(model: MessageOverviewItemModel) {
            this.model = model

            binding.title.text = model.title
            binding.description.text = model.text

            binding.date.text = DateHelper.formatDate(model.timestamp, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")
            if(UserSession.getInstance().settings.messageSettings.showSender) {
                binding.sender.text = model.senderName
            }

            if(model.isRead) {
                setReadState()
            } else {
                setUnreadState()
            }
        }

        /**
         * Passes the bound model to the message screen under the "model" key. model is lateinit,
         * so a click assumes bindModel has already run.
         */
        override fun onClick(v: View) {
            val bundle = bundleOf(
                Pair("model", model)
            )
            navController.navigate(R.id.action_messages_to_view_message, bundle)
        }

        private fun setUnreadState() {
            binding.title.setTextColor(context.resources.getColor(R.color.colorTextUnread))
            binding.title.setTypeface(Typeface.DEFAULT_BOLD)
            binding.dot.visibility = View.VISIBLE
        }

        private fun setReadState() {
            binding.title.setTextColor(context.resources.getColor(R.color.colorTextPrimary))
            binding.title.setTypeface(Typeface.DEFAULT)
            binding.dot.visibility = View.INVISIBLE
        }
    }
}
