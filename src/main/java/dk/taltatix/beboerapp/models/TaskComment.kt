package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * isSentByTenant picks the sent (tenant) or received (staff) bubble; timestamp stays a raw date
 * string for DateHelper.
 */
data class TaskComment(
    @SerializedName("text") val text: String,
    @SerializedName("senderName") val senderName: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("isSentByTenant") val isSentByTenant: Boolean
)
