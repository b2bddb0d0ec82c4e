package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName
import dk.taltatix.beboerapp.models.TileIdentifier

/**
 * logoUri is a path appended to the portal host.
 */
data class HomeSettings(
    @SerializedName("logoUri") val logoUri: String,
    @SerializedName("welcomeTitle") val welcomeTitle: String,
    @SerializedName("welcomeContent") val welcomeContent: String,
    @SerializedName("tiles") val tiles: List<TileIdentifier>
)
