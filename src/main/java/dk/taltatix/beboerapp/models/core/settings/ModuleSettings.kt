package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * isAnySelfServiceModuleEnabled and isAnyEconomyModuleEnabled are sent by the server, not
 * computed here.
 */
data class ModuleSettings(
    @SerializedName("messages") val messages: Boolean,
    @SerializedName("documents") val documents: Boolean,
    @SerializedName("contacts") val contacts: Boolean,
    @SerializedName("iOpgaveIntegration") val iOpgaveIntegration: Boolean,
    @SerializedName("isAnySelfServiceModuleEnabled") val isAnySelfServiceModuleEnabled: Boolean,
    @SerializedName("isAnyEconomyModuleEnabled") val isAnyEconomyModuleEnabled: Boolean,
    @SerializedName("terminationFlow") val terminationFlow: Boolean,
    @SerializedName("installations") val installations: Boolean,
    @SerializedName("satelliteDish") val satelliteDish: Boolean,
    @SerializedName("dog") val dog: Boolean,
    @SerializedName("cat") val cat: Boolean,
    @SerializedName("otherAnimals") val otherAnimals: Boolean,
    @SerializedName("economyRent") val economyRent: Boolean,
    @SerializedName("economyAccountOverview") val economyAccountOverview: Boolean,
    @SerializedName("economyLaundry") val economyLaundry: Boolean,
    @SerializedName("economyMaintenance") val economyMaintenance: Boolean
)
