package dk.taltatix.beboerapp.models.core.economy

import com.google.gson.annotations.SerializedName

/**
 * maintenanceBalance is non-null because LeaseMaintenanceFragment formats it directly; the other
 * balances are null (or 0) when the row should be hidden.
 */
data class EconomyOverview(
    @SerializedName("rent") val rent: Double,
    @SerializedName("rentOverviewLines") val rentOverviewLines: List<EconomyOverviewLine>,
    @SerializedName("arrears") val arrears: Double?,
    @SerializedName("securityDeposit") val securityDeposit: Double?,
    @SerializedName("prepaidRent") val prepaidRent: Double?,
    @SerializedName("initialDeposit") val initialDeposit: Double?,
    @SerializedName("maintenanceBalance") val maintenanceBalance: Double,
    @SerializedName("bankGuarantee") val bankGuarantee: Double?,
    @SerializedName("bankGuaranteeRegulation") val bankGuaranteeRegulation: Double?,
    @SerializedName("prepaidRentRegulation") val prepaidRentRegulation: Double?,
    @SerializedName("depositRegulation") val depositRegulation: Double?
)
