package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only built empty by callers; the names after id and name are guesses.
 */
data class DocumentGroupModel(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("documents") val documents: List<DocumentModel>,
    @SerializedName("icon") val icon: String,
    @SerializedName("documentCount") val documentCount: Int,
    @SerializedName("unreadCount") val unreadCount: Int,
    @SerializedName("parentId") val parentId: Int,
    @SerializedName("subGroups") val subGroups: ArrayList<DocumentGroupModel>
) : Serializable
