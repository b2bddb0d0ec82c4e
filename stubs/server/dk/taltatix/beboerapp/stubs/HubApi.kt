// Replacement of the tenant API for tests and local runs; not the real server.
// Push hub registrations of the device, and the badge counts of the drawer and home tiles.
package dk.taltatix.beboerapp.stubs

import com.google.gson.JsonElement

internal fun TenantApiServer.hubApi() {
    // Body: DeviceRegistration (stored as sent). Answers the new registration id as a JSON string.
    route("POST", "/V1/HubRegistrations/CreateHubRegistration") { call ->
        val id = "hub-${state.newId()}"
        state.hubRegistrations[id] = HubRegistration(id, call.tenant.id, call.bodyAs(JsonElement::class.java))
        json(id)
    }

    // Creates the registration when the id is unknown (the app keeps its stored id either way).
    route("POST", "/V1/HubRegistrations/UpdateHubRegistration") { call ->
        val id = call.query("hubRegistrationId")?.takeIf { it.isNotBlank() } ?: return@route fail(400, "hubRegistrationId mangler")
        state.hubRegistrations[id] = HubRegistration(id, call.tenant.id, call.bodyAs(JsonElement::class.java))
        empty()
    }

    // The id comes in the query and again as a JSON string body.
    route("DELETE", "/V1/HubRegistrations/DeleteHubRegistration") { call ->
        val id = call.query("hubRegistrationId") ?: call.bodyAs(String::class.java)
        val reg = state.hubRegistrations[id]
        if (reg == null || reg.tenantId != call.tenant.id) return@route fail(404, "Registreringen findes ikke")
        state.hubRegistrations.remove(id)
        empty()
    }

    // Bare JSON numbers. Tasks: not viewed, or with unread comments. Messages: unread items.
    route("GET", "/V1/Badge/GetTasksBadgeCount") { call -> json(call.tenant.tasks.count { !it.isViewed || it.hasUnreadComments }) }
    route("GET", "/V1/Badge/GetMessagesBadgeCount") { call -> json(call.tenant.messages.count { !it.isRead }) }
}
