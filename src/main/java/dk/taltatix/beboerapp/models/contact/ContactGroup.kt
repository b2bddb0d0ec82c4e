package dk.taltatix.beboerapp.models.contact

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * mainContact fills the header cell (opened with isMainContact = true); imageUrl is a portal path
 * like homeSettings.logoUri.
 */
data class ContactGroup(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("mainContact") val mainContact: Contact?,
    @SerializedName("contacts") val contacts: List<Contact>
) : Serializable
