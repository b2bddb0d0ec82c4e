package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * The contact fields are var because the termination form edits them in place. The fields ending
 * in 2 belong to the co-tenant and are null when there is none.
 */
data class Tenant(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("fullName") val fullName: String?,
    @SerializedName("address") val address: String,
    @SerializedName("postCity") val postCity: String,
    @SerializedName("telephone") var telephone: String?,
    @SerializedName("mobile") var mobile: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("firstName2") val firstName2: String?,
    @SerializedName("fullName2") val fullName2: String?,
    @SerializedName("address2") val address2: String?,
    @SerializedName("postCity2") val postCity2: String?,
    @SerializedName("telephone2") var telephone2: String?,
    @SerializedName("mobile2") var mobile2: String?,
    @SerializedName("email2") var email2: String?
)
