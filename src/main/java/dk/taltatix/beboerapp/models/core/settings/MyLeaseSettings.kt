package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * tenantStringPlacement: 1 puts the scope in the info container, 2 in the scope row.
 */
data class MyLeaseSettings(
    @SerializedName("title") val title: String,
    @SerializedName("tenantStringPlacement") val tenantStringPlacement: Int
)
