package dk.taltatix.beboerapp.models.dawa

import com.google.gson.annotations.SerializedName

/**
 * One DAWA autocomplete hit; the JSON names are DAWA's Danish ones.
 */
data class DawaAutoCompleteResult(
    @SerializedName("tekst") val text: String?,
    @SerializedName("adresse") val address: DawaAddress
)
