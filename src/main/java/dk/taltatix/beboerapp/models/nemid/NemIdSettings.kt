/*
 * Texts for the NemID flow: information, agreement, and a failure title and message, each null
 * when the server omits it.
 */
package dk.taltatix.beboerapp.models.nemid

import com.google.gson.annotations.SerializedName

data class NemIdSettings(
    @SerializedName("informationText") val informationText: String?,
    @SerializedName("agreementText") val agreementText: String?,
    @SerializedName("failMessage") val failMessage: String?,
    @SerializedName("failMessageTitle") val failMessageTitle: String?
)
