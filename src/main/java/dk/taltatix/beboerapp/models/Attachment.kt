package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * url is the picked content:// URI, or the server's path of a sent attachment; fileData is its
 * Base64 content, filled just before the task is sent and left out of toString (requests are logged).
 */
data class Attachment(
    @SerializedName("url") val url: String?,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String,
    @SerializedName("fileData") var fileData: String?
) : Serializable {
    override fun toString() = "Attachment(url=$url, thumbnailUrl=$thumbnailUrl)"
}
