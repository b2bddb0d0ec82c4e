// Replacement of the tenant API for tests and local runs; not the real server.
// Self service applications: submitting (dish, dog, cat, other animal, installations), listing, marking seen.
package dk.taltatix.beboerapp.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

private val TITLES = mapOf(
    "SatelliteDish" to "Ansøgning om parabol", "Dog" to "Ansøgning om hund", "Cat" to "Ansøgning om kat",
    "SmallerPets" to "Ansøgning om dyr", "Installation" to "Ansøgning om installationer", "Termination" to "Opsigelse af lejemål")

internal fun escapeHtml(s: String): String = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/** A small HTML page: a title and a table of label/value rows. */
internal fun htmlNote(title: String, rows: List<Pair<String, String>>): String =
    "<html><head><meta charset=\"utf-8\"></head><body><h1>${escapeHtml(title)}</h1><table>" +
        rows.joinToString("") { (k, v) -> "<tr><th>${escapeHtml(k)}</th><td>${escapeHtml(v)}</td></tr>" } +
        "</table></body></html>"

/** The fields of a JSON object as label/value rows (nulls left out). */
internal fun rowsOf(o: JsonObject?): List<Pair<String, String>> = o?.entrySet().orEmpty()
    .filter { !it.value.isJsonNull }
    .map { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else v.toString()) }

/** A new unread, pending application of [type] with a note (its form as HTML) that GetDocumentContent renders. */
internal fun TenantApiServer.addApplication(t: TenantData, type: String, rows: List<Pair<String, String>>): Application {
    val title = TITLES[type] ?: type
    val note = Note(state.newId().toInt(), title, htmlNote(title, listOf("Lejer" to t.fullName, "Lejemål" to t.formattedScope) + rows))
    t.notes.add(note)
    val app = Application(state.newId().toInt(), note.noteId, null, type, "Pending", TenantState.now(), isRead = false)
    t.applications.add(app)
    return app
}

/** Installation ids as numbers, or names/keys as strings (the app's UI keeps string keys). */
private fun installationNames(t: TenantData, items: List<JsonElement>): List<String> {
    val types = t.settings.getAsJsonObject("selfServiceSettings")?.getAsJsonObject("installationSettings")
        ?.getAsJsonArray("installationTypes")?.map { it.asJsonObject }.orEmpty()
    return items.filter { it.isJsonPrimitive }.map { e ->
        val key = e.asString
        types.firstOrNull { it.get("id").asString == key }?.get("name")?.asString ?: key
    }
}

/** A tenant's application of a type that is still being handled: a new one of that type is refused. */
private fun pending(t: TenantData, type: String): Reply? =
    if (t.applications.any { it.type == type && it.status == "Pending" }) fail(409, "Du har allerede en ansøgning af denne type under behandling") else null

internal fun TenantApiServer.selfServiceApi() {
    route("GET", "/V1/Applications/GetTenantApplications") { call -> json(call.tenant.applications.sortedWith(compareBy<Application>({ it.created }, { it.id }).reversed())) }

    // Body: the application id as a JSON number.
    route("POST", "/V1/Applications/MarkApplicationAsSeenByTenant") { call ->
        val id = call.text().trim().toIntOrNull() ?: return@route fail(400, "Id mangler")
        val app = call.tenant.applications.firstOrNull { it.id == id } ?: return@route fail(404, "Ansøgningen findes ikke")
        app.isRead = true
        empty()
    }

    // A GET that creates data, as the app calls it.
    route("GET", "/V1/Applications/SubmitSatelliteDishApplication") { call ->
        pending(call.tenant, "SatelliteDish")?.let { return@route it }
        addApplication(call.tenant, "SatelliteDish", emptyList())
        json(true)
    }

    for ((path, type) in listOf("SubmitDogApplication" to "Dog", "SubmitCatApplication" to "Cat", "SubmitOtherAnimalApplication" to "SmallerPets")) {
        route("POST", "/V1/Applications/$path") { call ->
            val form = call.bodyAs(JsonObject::class.java) ?: return@route fail(400, "Ansøgningen mangler")
            pending(call.tenant, type)?.let { return@route it }
            addApplication(call.tenant, type, rowsOf(form))
            json(true)
        }
    }

    // Body: a JSON array of installation ids (numbers or strings).
    route("POST", "/V2/Applications/SubmitInstallationApplication") { call ->
        val items = call.bodyAs(JsonArray::class.java)?.toList()
        if (items.isNullOrEmpty()) return@route fail(400, "Ingen installationer valgt")
        pending(call.tenant, "Installation")?.let { return@route it }
        addApplication(call.tenant, "Installation", installationNames(call.tenant, items).map { "Installation" to it })
        json(true)
    }
}
