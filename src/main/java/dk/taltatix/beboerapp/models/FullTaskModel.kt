package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * comments is a mutable list because a sent comment is appended locally.
 */
data class FullTaskModel(
    @SerializedName("taskId") val taskId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("comments") val comments: ArrayList<TaskComment>
)
