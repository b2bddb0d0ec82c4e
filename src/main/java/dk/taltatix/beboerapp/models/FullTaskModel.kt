package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * comments is a mutable list because a sent comment is appended locally.
 */
data class FullTaskModel(
    @SerializedName("taskId") val taskId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("status") val status: TaskStatus,
    @SerializedName("created") val created: String?,
    @SerializedName("taskTypeName") val taskTypeName: String?,
    @SerializedName("attachments") val attachments: ArrayList<Attachment>,
    @SerializedName("comments") val comments: ArrayList<TaskComment>
)
