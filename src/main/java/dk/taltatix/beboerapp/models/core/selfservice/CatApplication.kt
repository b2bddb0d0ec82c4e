package dk.taltatix.beboerapp.models.core.selfservice

import com.google.gson.annotations.SerializedName

/**
 * Fields follow the cat form (fragment_selfservice_cat_form).
 */
data class CatApplication(
    @SerializedName("name") val name: String?,
    @SerializedName("breed") val breed: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("birthDate") val birthDate: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("chipNumber") val chipNumber: String?,
    @SerializedName("earTag") val earTag: String?
)
