/*
 * Wraps the optional login settings; login is null when absent.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class AnonymousSettings(
    @SerializedName("login") val login: LoginSettings?
)
