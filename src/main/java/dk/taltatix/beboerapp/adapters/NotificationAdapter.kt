/*
 * Lists notifications with their subject, description and an unread dot, and turns a tap into
 * navigation to the related task or document. A tap on an unread row first sets its isRead flag in
 * the list, redraws that row and asks CoreAppService to mark it read; rows already read only
 * navigate. open chooses the destination from the action's type string, and a type it does not
 * match leads nowhere.
 */
package dk.taltatix.beboerapp.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemNotificationCellBinding
import dk.taltatix.beboerapp.models.DocumentGroupModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.models.notifications.Notification
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService

/** A tapped notification is marked read and opens what it is about, as a tapped push does. */
class NotificationAdapter(val notifications: ArrayList<Notification>, private val navController: NavController) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemNotificationCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemNotificationCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification = notifications[position]
        holder.binding.title.text = notification.subject
        holder.binding.description.text = notification.description
        /**
         * INVISIBLE rather than GONE keeps the row's layout the same whether or not the dot shows.
         */
        holder.binding.dot.visibility = if (notification.isRead) View.INVISIBLE else View.VISIBLE
        holder.binding.root.setOnClickListener {
            if (!notification.isRead) {
                notification.isRead = true
                // The flag is changed on the list item itself, so this rebind hides the dot and
                // every later bind keeps it hidden.
                notifyItemChanged(holder.bindingAdapterPosition)
                CoreAppService.instance.markNotificationAsRead(notification.id, MarkAsReadListener(notification.id))
            }
            open(notification.action)
        }
    }

    override fun getItemCount(): Int = notifications.size

    private fun open(action: Notification.Action) {
        // Comment and Task both open the task view, and only Comment asks it to jump to the
        // comments; an argument of "7" gives taskId 7. Document and Selfservice need exactly three
        // comma-separated parts and do nothing otherwise: "A,12,345" opens document 345 with type
        // "A" and reference "12", with the other model fields set to empty strings, zeros and an
        // empty group.
        when (action.type) {
            "Comment", "Task" -> navController.navigate(R.id.nav_viewtask,
                bundleOf("taskId" to action.argument.toLong(), "navigateToComments" to (action.type == "Comment")))
            "Document", "Selfservice" -> action.argument.split(",").takeIf { it.size == 3 }?.let { (type, referenceId, documentId) ->
                navController.navigate(R.id.nav_view_document, bundleOf("model" to DocumentModel("", "", documentId.toInt(), 0, "", "",
                    DocumentGroupModel(0, "", "", ArrayList(), "", 0, 0, 0, ArrayList()), false, type, referenceId)))
            }
        }
    }

    /**
     * Result handler for the mark-as-read request. Success needs no action, and both error paths
     * only log with the notification id, so the local read flag stays set.
     */
    private class MarkAsReadListener(private val id: Int) : CoreApiService.OnEmptyResponseListener {
        override fun onSuccess() {}

        override fun onError(message: String) {
            Log.w("NotificationAdapter", "Error marking notification $id as read: $message")
        }

        override fun onFailed(message: String) {
            Log.w("NotificationAdapter", "Failed marking notification $id as read: $message")
        }
    }
}
