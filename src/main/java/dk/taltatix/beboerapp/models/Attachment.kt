package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * url is the picked content:// URI (null for server attachments); fileData is its Base64 content,
 * filled just before the task is sent.
 */
data class Attachment(
    @SerializedName("url") val url: String?,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String,
    @SerializedName("fileData") var fileData: String?
) : Serializable
