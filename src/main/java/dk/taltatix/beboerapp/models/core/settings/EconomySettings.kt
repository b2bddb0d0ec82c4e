package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * information is the economy overview's intro text.
 */
data class EconomySettings(
    @SerializedName("information") val information: String?
)
