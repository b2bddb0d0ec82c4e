/*
 * A single flag deciding whether a message's sender is shown.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class MessageSettings(
    @SerializedName("showSender") val showSender: Boolean
)
