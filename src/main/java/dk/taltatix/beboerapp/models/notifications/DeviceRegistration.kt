/*
 * Registers a device by platform, which Gson writes as its constant name, plus a token.
 */
package dk.taltatix.beboerapp.models.notifications

import com.google.gson.annotations.SerializedName

data class DeviceRegistration(
    @SerializedName("platform") val platform: DevicePlatform,
    @SerializedName("deviceToken") val deviceToken: String
)
