/*
 * Six visibility flags for contact details. Phone, email and URL each come in a parent-contact
 * variant and a contact variant, so every pair is set independently.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class ContactSettings(
    @SerializedName("showParentContactPhone") val showParentContactPhone: Boolean,
    @SerializedName("showContactPhone") val showContactPhone: Boolean,
    @SerializedName("showParentContactEmail") val showParentContactEmail: Boolean,
    @SerializedName("showContactEmail") val showContactEmail: Boolean,
    @SerializedName("showParentContactUrl") val showParentContactUrl: Boolean,
    @SerializedName("showContactUrl") val showContactUrl: Boolean
)
