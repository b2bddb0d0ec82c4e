package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Built positionally as a navigation argument; noteId, referenceType and referenceId are what
 * GetDocumentContent needs (as noteId, type and key).
 */
data class DocumentModel(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("noteId") val noteId: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("created") val created: String,
    @SerializedName("fileType") val fileType: String,
    @SerializedName("documentGroup") val documentGroup: DocumentGroupModel,
    @SerializedName("isRead") val isRead: Boolean,
    @SerializedName("referenceType") val referenceType: String,
    @SerializedName("referenceId") val referenceId: String
) : Serializable
