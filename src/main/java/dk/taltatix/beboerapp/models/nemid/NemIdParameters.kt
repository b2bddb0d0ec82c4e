package dk.taltatix.beboerapp.models.nemid

import com.google.gson.annotations.SerializedName

/**
 * Only signProperties is read; the raw JSON is passed on to the NemID applet unchanged. The
 * alternate name is the applet's own upper-case parameter name.
 */
data class NemIdParameters(
    @SerializedName(value = "signProperties", alternate = ["SIGN_PROPERTIES"]) val signProperties: String
)
