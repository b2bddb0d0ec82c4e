/*
 * Binds a task's comments to two kinds of chat-bubble rows. getItemViewType picks the kind from
 * each comment's isSentByTenant flag, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in text, sender and a short-format timestamp. Both layouts are wrapped in
 * the same holder type, so binding needs no branch on the kind.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemCommentCellReceivedBinding
import dk.taltatix.beboerapp.databinding.ItemCommentCellSentBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.TaskComment

/** A task's comments as chat bubbles: the tenant's own on one side, the landlord's on the other. */
class CommentsAdapter(val context: Context, val comments: ArrayList<TaskComment>) : RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {
    companion object {
        const val SENT_TYPE = 0
        const val RECEIVED_TYPE = 1
    }

    /**
     * Holds only the three text views that both bubble layouts share, so sent and received cells
     * bind through the same code.
     */
    class CommentViewHolder(root: View, val message: TextView, val sender: TextView, val timestamp: TextView) : RecyclerView.ViewHolder(root)

    /**
     * SENT_TYPE for the tenant's own comments, RECEIVED_TYPE for all others; RecyclerView reuses
     * views only within one type, so a sent bubble is never recycled for a received comment.
     */
    override fun getItemViewType(position: Int) = if (comments[position].isSentByTenant) SENT_TYPE else RECEIVED_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == SENT_TYPE) ItemCommentCellSentBinding.inflate(inflater, parent, false).let { CommentViewHolder(it.root, it.bubbleMessage, it.senderName, it.sentTimestamp) }
        else ItemCommentCellReceivedBinding.inflate(inflater, parent, false).let { CommentViewHolder(it.root, it.bubbleMessage, it.senderName, it.sentTimestamp) }
    }

    override fun getItemCount() = comments.size

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = comments[position]
        holder.message.text = comment.text
        holder.sender.text = comment.senderName
        holder.timestamp.text = DateHelper.formatDate(comment.timestamp, DateHelper.SHORT_FORMATTED_DATE)
    }
}
