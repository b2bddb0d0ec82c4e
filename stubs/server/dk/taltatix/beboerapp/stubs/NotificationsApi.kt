// Replacement of the tenant API for tests and local runs; not the real server.
// Notifications (push history) and their read state.
package dk.taltatix.beboerapp.stubs

internal fun TenantApiServer.notificationsApi() {
    route("GET", "/V1/Notifications/GetNotifications") { call ->
        json(call.tenant.notifications.sortedByDescending { it.created })
    }

    // Body: the notification id as a JSON number (no id in the URL).
    route("PUT", "/V1/Notifications/MarkNotificationAsRead") { call ->
        val id = call.text().trim().toIntOrNull() ?: return@route fail(400, "Id mangler")
        val n = call.tenant.notifications.firstOrNull { it.id == id } ?: return@route fail(404, "Notifikationen findes ikke")
        n.isRead = true
        empty()
    }
}
