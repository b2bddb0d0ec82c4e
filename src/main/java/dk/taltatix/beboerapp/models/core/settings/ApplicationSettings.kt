package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * The conditions (HTML) shown before a satellite dish, dog, cat or other-animal application.
 */
data class ApplicationSettings(
    @SerializedName("information") val information: String
)
