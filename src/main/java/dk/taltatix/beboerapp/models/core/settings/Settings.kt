/*
 * Root settings that group one section per app area. Only economySettings is typed nullable, so it
 * alone may be absent. Gson ignores Kotlin nullability, so a missing non-null section would still
 * arrive as null.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("moduleSettings") val moduleSettings: ModuleSettings,
    @SerializedName("homeSettings") val homeSettings: HomeSettings,
    @SerializedName("taskSettings") val taskSettings: TaskSettings,
    @SerializedName("selfServiceSettings") val selfServiceSettings: SelfServiceSettings,
    @SerializedName("messageSettings") val messageSettings: MessageSettings,
    @SerializedName("myLeaseSettings") val myLeaseSettings: MyLeaseSettings,
    @SerializedName("contactSettings") val contactSettings: ContactSettings,
    @SerializedName("profileSettings") val profileSettings: ProfileSettings,
    @SerializedName("economySettings") val economySettings: EconomySettings?
)
