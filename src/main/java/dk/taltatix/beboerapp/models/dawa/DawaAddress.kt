package dk.taltatix.beboerapp.models.dawa

import com.google.gson.annotations.SerializedName

/**
 * The "adresse" object of a DAWA autocomplete hit. town is the supplementary town name.
 */
data class DawaAddress(
    @SerializedName("vejnavn") val streetName: String,
    @SerializedName("husnr") val houseNumber: String?,
    @SerializedName("etage") val floor: String?,
    @SerializedName("dør") val door: String?,
    @SerializedName("supplerendebynavn") val town: String?,
    @SerializedName("postnr") val postalCode: String,
    @SerializedName("postnrnavn") val postalCity: String
)
