// Replacement of the tenant API for tests and local runs; not the real server.
// Login, NemID login, linking a NemID PID to a tenant, validating a PID.
package dk.taltatix.beboerapp.stubs

class AuthenticationParams(var username: String? = null, var password: String? = null,
                           var accessCode: String? = null, var packageId: String? = null)

/** Both `packageId` and `appId` are accepted and never checked (the app sends three different values). */
class NemIdAuthParams(var pid: String? = null, var packageId: String? = null, var appId: String? = null,
                      var useTestDomain: Boolean = false, var cpr: String? = null)

class AuthenticationResult(val jwt: String, val token: String, val expiresAt: Long, val fullName: String,
                           val scope: String, val formattedScope: String, val isPrimaryTenant: Boolean)

private fun digits(s: String?) = s.orEmpty().filter { it.isDigit() }

internal fun TenantApiServer.authResult(tenant: TenantData): Reply {
    val token = issueToken(tenant)
    state.lastLoggedIn = tenant
    return json(AuthenticationResult(token, token, tokenExpiry(token), tenant.fullName, tenant.scope,
        tenant.formattedScope, tenant.isPrimaryTenant))
}

internal fun TenantApiServer.authApi() {
    // Bad credentials answer 400, never 401: a 401 makes the app re-login and resend the bad login.
    route("POST", "/V1/Auth/Login", Auth.NONE) { call ->
        val p = call.bodyAs(AuthenticationParams::class.java) ?: return@route fail(400, "Ugyldig forespørgsel")
        val tenant = findTenant(p.username.orEmpty())
        val ok = tenant != null &&
            ((!p.password.isNullOrEmpty() && p.password == tenant.password) ||
             (!p.accessCode.isNullOrEmpty() && p.accessCode == tenant.accessCode))
        if (ok) authResult(tenant!!) else fail(400, "Forkert brugernavn, adgangskode eller kode")
    }

    // An unknown PID answers 204 with no body: the app then asks for the CPR number (WritePIDOnContact).
    route("POST", "/V1/Auth/NemLogin", Auth.NONE) { call ->
        val pid = call.bodyAs(NemIdAuthParams::class.java)?.pid
        val tenant = state.tenants.firstOrNull { !pid.isNullOrBlank() && it.pid == pid }
        if (tenant == null) empty(204) else authResult(tenant)
    }

    // No token: the app links the PID before any login (the CPR number finds the tenant).
    route("PUT", "/V1/Auth/WritePIDOnContact", Auth.NONE) { call ->
        val p = call.bodyAs(NemIdAuthParams::class.java)
        val cpr = digits(p?.cpr)
        val tenant = state.tenants.firstOrNull { cpr.isNotEmpty() && digits(it.cpr) == cpr }
        when {
            p?.pid.isNullOrBlank() -> fail(400, "PID mangler")
            tenant == null -> fail(404, "Intet lejemål med dette CPR-nummer")
            else -> { tenant.pid = p!!.pid; empty() }
        }
    }

    route("POST", "/V1/Auth/ValidateUser") { call ->
        val p = call.bodyAs(NemIdAuthParams::class.java)
        val t = call.tenant
        val pidOk = !p?.pid.isNullOrBlank() && p?.pid == t.pid
        val cprOk = digits(p?.cpr).isNotEmpty() && digits(p?.cpr) == digits(t.cpr)
        json(pidOk || cprOk)
    }
}
