/*
 * Models one message overview entry; each SerializedName maps a property to the JSON key with the
 * same name, and Serializable allows Java serialization.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isRead is the only var, so read state can change in place; timestamp stays an unparsed string.
 */
data class MessageOverviewItemModel(
    @SerializedName("id") val id: Int,
    @SerializedName("messageId") val messageId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("isRead") var isRead: Boolean,
    @SerializedName("senderName") val senderName: String
) : Serializable
