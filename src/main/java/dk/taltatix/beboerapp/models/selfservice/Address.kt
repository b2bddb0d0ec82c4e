package dk.taltatix.beboerapp.models.selfservice

import com.google.gson.annotations.SerializedName

/**
 * A new address picked in the termination flow. country is the country name from
 * CountryTerminationModel; countryState is the free-text state/region.
 */
data class Address(
    @SerializedName("address") val address: String,
    @SerializedName("address2") val address2: String,
    @SerializedName("postalCity") val postalCity: String,
    @SerializedName("postalCode") val postalCode: String,
    @SerializedName("country") val country: String,
    @SerializedName("countryState") val countryState: String
)
