/*
 * Holds an information text plus one settings object per self-service feature. Satellite dish,
 * dog, cat and other animals share ApplicationSettings, so they differ only in information text.
 * Complaints, termination and installations each have their own type.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class SelfServiceSettings(
    @SerializedName("information") val information: String,
    @SerializedName("complaintSettings") val complaintSettings: ComplaintSettings,
    @SerializedName("terminationSettings") val terminationSettings: TerminationSettings,
    @SerializedName("satelliteDishSettings") val satelliteDishSettings: ApplicationSettings,
    @SerializedName("dogSettings") val dogSettings: ApplicationSettings,
    @SerializedName("catSettings") val catSettings: ApplicationSettings,
    @SerializedName("otherAnimalsSettings") val otherAnimalsSettings: ApplicationSettings,
    @SerializedName("installationSettings") val installationSettings: InstallationSettings
)
