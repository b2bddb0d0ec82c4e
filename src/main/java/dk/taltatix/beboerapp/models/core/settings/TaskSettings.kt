/*
 * Texts for task creation: a description, plus the header and body of a pop-up.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class TaskSettings(
    @SerializedName("createDescription") val createDescription: String,
    @SerializedName("creationPopUpHeader") val creationPopUpHeader: String,
    @SerializedName("creationPopUpText") val creationPopUpText: String
)
