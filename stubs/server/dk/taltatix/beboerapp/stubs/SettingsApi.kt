// Replacement of the tenant API for tests and local runs; not the real server.
// Settings: the tenant's settings object, and the organisation's NemID and anonymous settings.
package dk.taltatix.beboerapp.stubs

internal fun TenantApiServer.settingsApi() {
    route("GET", "/V2/Settings/GetSettings") { call -> json(call.tenant.settings) }

    // Organisation texts, not tenant data; the app asks before any login, so no token is needed.
    route("GET", "/V1/Settings/GetNemIDSettings", Auth.NONE) { json(state.nemIdSettings) }
    route("GET", "/V1/Settings/GetAnonymousSettings", Auth.NONE) { json(state.anonymousSettings) }
}
