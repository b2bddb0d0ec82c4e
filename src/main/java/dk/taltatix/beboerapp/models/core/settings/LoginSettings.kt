package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * The login-help texts and links inside AnonymousSettings.
 */
data class LoginSettings(
    @SerializedName("infoLink") val infoLink: String?,
    @SerializedName("messageHeader") val messageHeader: String?,
    @SerializedName("messageContent") val messageContent: String?,
    @SerializedName("helpButtonText") val helpButtonText: String?,
    @SerializedName("siteButtonText") val siteButtonText: String?,
    @SerializedName("helpLink") val helpLink: String?,
    @SerializedName("siteLink") val siteLink: String?
)
