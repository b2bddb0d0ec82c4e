package dk.taltatix.beboerapp.models.nemid

import com.google.gson.annotations.SerializedName

/**
 * flowResponse is the applet's base64 response for the issued challenge.
 */
data class NemIdResult(
    @SerializedName("challenge") val challenge: String,
    @SerializedName("flowResponse") val flowResponse: String
)
