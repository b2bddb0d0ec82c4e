/*
 * A notification with a subject, a description, a message type and an action. isRead is mutable
 * and reads false when the JSON lacks it.
 */
package dk.taltatix.beboerapp.models.notifications

import com.google.gson.annotations.SerializedName

/**
 * action.type is Comment, Task, Document or Selfservice; see MainActivity.handleNotification for
 * the argument formats.
 */
data class Notification(
    @SerializedName("id") val id: Int,
    @SerializedName("subject") val subject: String,
    @SerializedName("description") val description: String,
    @SerializedName("messageType") val messageType: MobileMessageType,
    @SerializedName("action") val action: Action,
    @SerializedName("isRead") var isRead: Boolean = false
) {
    /**
     * Holds a type name and its argument, both kept as raw strings.
     */
    data class Action(
        @SerializedName("type") val type: String,
        @SerializedName("argument") val argument: String
    )
}
