/*
 * Holds only the email consent text, typed as a non-null String.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class ProfileSettings(
    @SerializedName("emailConsentText") val emailConsentText: String
)
