// Replacement of the tenant API for tests and local runs; not the real server.
package dk.taltatix.beboerapp.stubs

import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The tenant API of the app on http://127.0.0.1:PORT (port 0 = any free port), serving the
 * tenants of [dataFile] (relative paths are taken from the working directory, the project root
 * in tests). State lives in memory; a new server starts again from the data file.
 *
 * Tokens are "tenantId.expiresAt.serial.signature" with an HMAC-SHA256 signature under a key made
 * at start, so they are valid only for this server instance.
 */
class TenantApiServer(port: Int = 0, dataFile: String = DEFAULT_DATA_FILE) : StubHttpServer(port) {
    val state = TenantState(File(dataFile))

    /** Lifetime of tokens issued from now on (test hook: make it short to test expiry). */
    @Volatile var tokenLifetimeMillis: Long = 60 * 60 * 1000L

    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private var nextSerial = 1L
    private var firstValidSerial = 1L

    init {
        authApi()
        settingsApi()
        profileApi()
        tasksApi()
        messagesApi()
        notificationsApi()
        documentsApi()
        contactsApi()
        economyApi()
        selfServiceApi()
        terminationApi()
        complaintsApi()
        hubApi()
        nemIdApi()
    }

    // ---- test hooks ----

    /** Every token issued so far answers 401 from now on. */
    fun revokeIssuedTokens() = synchronized(state) { firstValidSerial = nextSerial }

    fun setAccessCode(username: String, code: String) = synchronized(state) { tenantByUsername(username).accessCode = code }
    fun setPassword(username: String, password: String) = synchronized(state) { tenantByUsername(username).password = password }

    /** A valid token for a tenant without a login request (so tests can skip the login screen). */
    fun issueToken(username: String): String = synchronized(state) { issueToken(tenantByUsername(username)) }

    private fun tenantByUsername(username: String): TenantData =
        findTenant(username) ?: throw IllegalArgumentException("No tenant $username in the data file")

    // ---- tokens and auth ----

    fun findTenant(username: String): TenantData? =
        state.tenants.firstOrNull { it.username.equals(username.trim(), ignoreCase = true) }

    /** Called under the lock. */
    fun issueToken(tenant: TenantData, expiresAt: Long = System.currentTimeMillis() + tokenLifetimeMillis): String {
        val payload = "${tenant.id}.$expiresAt.${nextSerial++}"
        return payload + "." + sign(payload)
    }

    fun tokenExpiry(token: String): Long = token.split('.')[1].toLong()

    private fun sign(payload: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(payload.toByteArray()))
    }

    private fun tenantOfToken(token: String): TenantData? {
        val parts = token.trim().split('.')
        if (parts.size != 4) return null
        val payload = parts.take(3).joinToString(".")
        if (!MessageDigest.isEqual(sign(payload).toByteArray(), parts[3].toByteArray())) return null
        val expiresAt = parts[1].toLongOrNull() ?: return null
        val serial = parts[2].toLongOrNull() ?: return null
        if (expiresAt <= System.currentTimeMillis() || serial < firstValidSerial) return null
        return parts[0].toIntOrNull()?.let { state.tenant(it) }
    }

    /** The tenant of the first valid credential in "Authorization: JWT x", "Authorization: Bearer x" or "?jwt=x". */
    private fun tenantOf(call: Call): TenantData? {
        val header = call.headers.getFirst("Authorization")?.trim().orEmpty()
        val fromHeader = header.substringAfter(' ', "").takeIf {
            header.startsWith("JWT ", ignoreCase = true) || header.startsWith("Bearer ", ignoreCase = true)
        }
        return listOfNotNull(fromHeader, call.query("jwt")).filter { it.isNotBlank() }.firstNotNullOfOrNull { tenantOfToken(it) }
    }

    override fun dispatch(call: Call, route: Route): Reply = synchronized(state) {
        when (route.auth) {
            Auth.NONE -> {}
            Auth.TOKEN -> call.tenantOrNull = tenantOf(call) ?: return fail(401, "Unauthorized")
            // Sent without a token by the app: never 401 (the app would re-login and resend without a token forever).
            Auth.OPTIONAL -> call.tenantOrNull = tenantOf(call) ?: state.lastLoggedIn ?: return fail(404, "No tenant has logged in")
        }
        route.handler(call)
    }

    companion object {
        const val DEFAULT_DATA_FILE = "stubs/server/data/tenants.json"
    }
}

/** Starts the server on the port in args[0] (default 8080), data file args[1], and prints its URL. */
fun main(args: Array<String>) {
    val server = TenantApiServer(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1) ?: TenantApiServer.DEFAULT_DATA_FILE)
    server.start()
    println(server.url)
}
