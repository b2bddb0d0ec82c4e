/*
 * Holds an information text plus the installation types offered.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class InstallationSettings(
    @SerializedName("information") val information: String,
    @SerializedName("installationTypes") val installationTypes: List<InstallationType>
) {
    /**
     * One installation type, keyed by an Int id and carrying a name.
     */
    data class InstallationType(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String
    )
}
