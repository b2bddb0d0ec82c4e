package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class SelfServiceSettings(
    @SerializedName("information") val information: String,
    @SerializedName("complaintSettings") val complaintSettings: ComplaintSettings,
    @SerializedName("terminationSettings") val terminationSettings: TerminationSettings
)
