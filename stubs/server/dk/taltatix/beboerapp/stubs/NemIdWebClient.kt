// Stand-in for the NemID web client (a sign-in service) for tests; not the real client. Where the
// user would sign in, it answers the app's NemIDActivity with the flow response the tenant API
// replacement accepts: base64("<challenge>:<pid>") for the challenge in the parameters it was given.
package dk.taltatix.beboerapp.stubs

import com.google.gson.JsonParser
import java.util.Base64

object NemIdWebClient {
    /** The client's answer when the user cancels: the response code the app keeps out of the exchange. */
    const val CANCELLED = "Q0FOMDAy"

    /** The response for a sign-in as [pid], given the parameters JSON the app handed the client. */
    fun signIn(parameters: String, pid: String): String {
        val signProperties = JsonParser.parseString(parameters).asJsonObject["signProperties"].asString
        val challenge = signProperties.substringAfter("challenge=").substringBefore(';')
        return Base64.getEncoder().encodeToString("$challenge:$pid".toByteArray())
    }
}
