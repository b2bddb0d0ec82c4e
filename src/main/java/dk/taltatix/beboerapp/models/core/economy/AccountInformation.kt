/*
 * Bank account details: whether a NemKonto is available, plus account and registration numbers
 * that may be null.
 */
package dk.taltatix.beboerapp.models.core.economy

import com.google.gson.annotations.SerializedName

data class AccountInformation(
    @SerializedName("availableNemKonto") val availableNemKonto: Boolean,
    @SerializedName("accountNumber") val accountNumber: String?,
    @SerializedName("registrationNumber") val registrationNumber: String?
)
