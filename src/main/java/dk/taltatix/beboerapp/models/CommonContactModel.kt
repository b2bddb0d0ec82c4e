package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * A tenant on the lease. No caller reads it, so the fields follow Tenant's contact fields.
 */
data class CommonContactModel(
    @SerializedName("name") val name: String,
    @SerializedName("telephone") val telephone: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("email") val email: String?
)
