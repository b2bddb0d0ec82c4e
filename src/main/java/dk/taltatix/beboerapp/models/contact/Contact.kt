package dk.taltatix.beboerapp.models.contact

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All nullable: the sheet and cells hide blank fields. title is the job title, shown under name.
 */
data class Contact(
    @SerializedName("name") val name: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("officeHours") val officeHours: String?,
    @SerializedName("workPhone") val workPhone: String?,
    @SerializedName("directPhone") val directPhone: String?,
    @SerializedName("privatePhone") val privatePhone: String?,
    @SerializedName("mobilePhone") val mobilePhone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("url") val url: String?
) : Serializable
