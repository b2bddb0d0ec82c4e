/*
 * One named entry of EconomyOverview.rentOverviewLines, with an amount and a negative flag.
 */
package dk.taltatix.beboerapp.models.core.economy

import com.google.gson.annotations.SerializedName

data class EconomyOverviewLine(
    @SerializedName("name") val name: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("negative") val negative: Boolean
)
