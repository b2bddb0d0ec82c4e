// Replacement of the tenant API for tests and local runs; not the real server.
// A plain stand-in for a sign-in service (NemID): it signs nothing and checks no signature.
// GetNemIdParameters hands out a fresh challenge; the stand-in web client answers with the
// flow response base64("<challenge>:<pid>"), and GetUnikUserFromPID gives that PID back when the
// challenge is one handed out here.
package dk.taltatix.beboerapp.stubs

import java.security.SecureRandom
import java.util.Base64

class NemIdParametersRequest(var useTestEnvironment: Boolean = false, var canDeeplink: Boolean = false)

/** `flowResponse` may also come as `response`. */
class NemIdResultBody(var challenge: String? = null, var flowResponse: String? = null, var response: String? = null)

internal fun TenantApiServer.nemIdApi() {
    // Answers a JSON object; the app hands its raw text on and reads only signProperties.
    route("POST", "/V1/NemId/GetNemIdParameters", Auth.NONE) { call ->
        val p = call.bodyAs(NemIdParametersRequest::class.java) ?: NemIdParametersRequest()
        val challenge = ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
        state.nemIdChallenges.add(challenge)
        json(linkedMapOf(
            "clientFlow" to "OCESLOGIN2",
            "language" to "DA",
            "timestamp" to System.currentTimeMillis().toString(),
            "useTestEnvironment" to p.useTestEnvironment,
            "canDeeplink" to p.canDeeplink,
            "signProperties" to "rememberUserId=false;challenge=$challenge;"))
    }

    // Answers the PID as a JSON string, or 400 (unknown challenge, cancelled flow, malformed response).
    route("POST", "/V1/NemId/GetUnikUserFromPID", Auth.NONE) { call ->
        val body = call.bodyAs(NemIdResultBody::class.java) ?: return@route fail(400, "Svar mangler")
        val decoded = try {
            String(Base64.getDecoder().decode((body.flowResponse ?: body.response).orEmpty().trim()), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) { "" }
        val challenge = decoded.substringBefore(':', "")
        val pid = decoded.substringAfter(':', "")
        if (challenge.isEmpty() || pid.isBlank() || challenge !in state.nemIdChallenges ||
            (!body.challenge.isNullOrEmpty() && body.challenge != challenge)) fail(400, "NemID-svaret kunne ikke bekræftes")
        else json(pid)
    }
}
