/*
 * Task summary for lists; FullTaskModel carries title, description, attachments and comments
 * instead.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class SlimTaskModel(
    @SerializedName("taskId") val taskId: Long,
    @SerializedName("subject") val subject: String,
    @SerializedName("status") val status: TaskStatus,
    @SerializedName("created") val created: String?
)
