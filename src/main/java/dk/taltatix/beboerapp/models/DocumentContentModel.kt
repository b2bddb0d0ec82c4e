package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * content is HTML when contentType is "text/html" and Base64 bytes when it is "application/pdf".
 */
data class DocumentContentModel(
    @SerializedName("content") val content: String,
    @SerializedName("contentType") val contentType: String
)
