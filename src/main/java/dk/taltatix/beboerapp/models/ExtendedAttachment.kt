package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A complaint attachment of any file type; url is a content:// URI string.
 */
data class ExtendedAttachment(
    @SerializedName("url") val url: String,
    @SerializedName("originalFilename") val originalFilename: String
) : Serializable
