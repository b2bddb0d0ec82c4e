package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import dk.taltatix.beboerapp.models.core.selfservice.ApplicationStatus
import dk.taltatix.beboerapp.models.core.selfservice.ApplicationType

/**
 * created stays a raw date string for DateHelper; isRead is the only var (set when opened).
 */
data class ApplicationModel(
    @SerializedName("id") val id: Int,
    @SerializedName("noteId") val noteId: Int,
    @SerializedName("responseNoteId") val responseNoteId: Int?,
    @SerializedName("type") val type: ApplicationType,
    @SerializedName("status") val status: ApplicationStatus,
    @SerializedName("created") val created: String,
    @SerializedName("isRead") var isRead: Boolean,
    @SerializedName("responseComment") val responseComment: String?
)
