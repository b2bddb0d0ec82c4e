// Replacement of the tenant API for tests and local runs; not the real server.
// Messages sent to the tenant, and their read state.
package dk.taltatix.beboerapp.stubs

internal fun TenantApiServer.messagesApi() {
    // messageType (3 from the app) is accepted and ignored: the data holds only this kind.
    route("GET", "/V2/Messages/GetSentMessageContents") { call ->
        json(call.tenant.messages.sortedByDescending { it.timestamp })
    }

    // A GET that changes data, as the app calls it. Marks every item with this messageId.
    route("GET", "/V2/Messages/MarkMessageAsRead") { call ->
        val items = call.tenant.messages.filter { it.messageId == call.queryInt("messageId") }
        if (items.isEmpty()) return@route fail(404, "Beskeden findes ikke")
        items.forEach { it.isRead = true }
        json(true)
    }
}
