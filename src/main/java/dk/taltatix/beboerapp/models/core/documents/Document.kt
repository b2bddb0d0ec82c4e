package dk.taltatix.beboerapp.models.core.documents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isRead is var so a list can clear the unread dot when the document is opened.
 */
data class Document(
    @SerializedName("id") val id: Int,
    @SerializedName("noteId") val noteId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("created") val created: String,
    @SerializedName("fileType") val fileType: String,
    @SerializedName("isRead") var isRead: Boolean,
    @SerializedName("documentGroupName") val documentGroupName: String,
    @SerializedName("referenceType") val referenceType: String,
    @SerializedName("referenceId") val referenceId: String
) : Serializable
