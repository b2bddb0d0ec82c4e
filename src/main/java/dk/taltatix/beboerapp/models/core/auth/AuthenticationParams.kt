/*
 * Username, password, access code and package id, serialized by Gson under the names shown.
 */
package dk.taltatix.beboerapp.models.core.auth

import com.google.gson.annotations.SerializedName

data class AuthenticationParams(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("accessCode") val accessCode: String,
    @SerializedName("packageId") val packageId: String
)
