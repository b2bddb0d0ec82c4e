package dk.taltatix.beboerapp.models.core.selfservice

import com.google.gson.annotations.SerializedName

/**
 * Fields follow the other-animals form (fragment_selfservice_otheranimals_form).
 */
data class OtherAnimalApplication(
    @SerializedName("species") val species: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("birthDate") val birthDate: String?
)
