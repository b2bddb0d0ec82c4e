package dk.taltatix.beboerapp.models.nemid

import com.google.gson.annotations.SerializedName

/**
 * Body of NemLogin, ValidateUser and WritePIDOnContact. cpr is "" except from the CPR dialog.
 */
data class NemIDAuthenticationParams(
    @SerializedName("pid") val pid: String,
    @SerializedName("packageId") val packageId: String,
    @SerializedName("useTestDomain") val useTestDomain: Boolean,
    @SerializedName("cpr") val cpr: String
)
