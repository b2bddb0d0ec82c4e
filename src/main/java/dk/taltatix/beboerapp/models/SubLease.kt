/*
 * One sublease entry: a name, a scope, a street address and a combined postal code and city.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class SubLease(
    @SerializedName("name") val name: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("address") val address: String,
    @SerializedName("postalCodeAndCity") val postalCodeAndCity: String
)
