// Replacement of the tenant API for tests and local runs; not the real server.
// Lease termination: dates from the notice rule, submitting, the active termination and its widget,
// and how the tenant must sign (authentication type).
package dk.taltatix.beboerapp.stubs

import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId

class TerminationDates(val inspectionDate: String, val leaseMovedOutBy: String, val nextMonthAlert: Boolean,
                       val reconditionStartPeriod: String, val terminationDate: String)

class ActiveTerminationModel(val id: Int, val createdDate: String, val terminationDate: String, val leaseMovedOutBy: String,
                             val inspectionDate: String, val inspector: String, val terminationDocumentId: Int,
                             val noteId: Int, val referenceType: String, val referenceId: String, val title: String)

class TerminationWidget(val inspectionDate: String, val inspector: String, val terminationDate: String, val terminationDocumentId: Int)

private class Dates(val moveOut: LocalDate, val inspection: LocalDate, val termination: LocalDate,
                    val reconditionStart: LocalDate, val nextMonthAlert: Boolean)

internal fun firstWorkdayAfter(d: LocalDate): LocalDate {
    var day = d.plusDays(1)
    while (day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY) day = day.plusDays(1)
    return day
}

/**
 * The lease ends on the last day of a month, at the earliest in the month of today + notice days.
 * It ends later when the wished move-out needs it: the termination date must come after the first
 * workday after moving out (the inspection) and, outside the B scheme, leave the recondition period
 * between moving out and the termination date. nextMonthAlert: the wish pushed the end into a later month.
 */
private fun computeDates(t: TenantData, movedOutBy: LocalDate?): Dates {
    val s = t.terminationSettings
    val notice = s.get("terminationNoticeInDays")?.asLong ?: 90L
    val recondition = s.get("reconditionPeriodInDays")?.asLong ?: 0L
    val bScheme = s.get("isBScheme")?.asBoolean ?: false
    val today = LocalDate.now()
    val earliest = today.plusDays(notice)
    val moveOut = maxOf(movedOutBy ?: earliest, today)
    val inspection = firstWorkdayAfter(moveOut)
    val needed = maxOf(earliest, inspection.plusDays(1), if (bScheme) moveOut else moveOut.plusDays(recondition))
    val end = YearMonth.from(needed).atEndOfMonth()
    return Dates(moveOut, inspection, end, end.minusDays(recondition), YearMonth.from(end) > YearMonth.from(earliest))
}

/** A date the app sends: ISO-8601 in UTC ("…Z", from the app's local time) or without zone; "null" and junk give null. */
internal fun parseClientDate(s: String?): LocalDateTime? {
    if (s.isNullOrBlank()) return null
    return try {
        LocalDateTime.ofInstant(Instant.parse(s), ZoneId.systemDefault())
    } catch (e: Exception) {
        TenantState.parse(s)
    }
}

private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

internal fun TenantApiServer.terminationApi() {
    route("GET", "/V1/Termination/GetTerminationDates") { call ->
        val d = computeDates(call.tenant, parseClientDate(call.query("movedOutByDate"))?.toLocalDate())
        json(TerminationDates(TenantState.format(d.inspection), TenantState.format(d.moveOut), d.nextMonthAlert,
            TenantState.format(d.reconditionStart), TenantState.format(d.termination)))
    }

    // Body: LeaseTerminationFormData. Stores the termination, a "Termination" application and a
    // termination document (group "Opsigelse"). A NemID signature must carry the tenant's PID.
    route("POST", "/V1/Termination/SubmitTermination") { call ->
        val t = call.tenant
        val form = call.bodyAs(JsonObject::class.java) ?: return@route fail(400, "Opsigelsen mangler")
        if (t.termination != null) return@route fail(409, "Lejemålet er allerede opsagt")
        if (form.str("signatureType").equals("NemId", true) && (t.pid == null || form.str("pid") != t.pid))
            return@route fail(400, "NemID-underskriften kunne ikke bekræftes")
        val computed = computeDates(t, parseClientDate(form.str("noticePeriod"))?.toLocalDate())
        val termination = parseClientDate(form.str("terminationDate"))?.toLocalDate() ?: computed.termination
        val inspection = parseClientDate(form.str("preferredDateOfInspectionDate"))?.toLocalDate() ?: computed.inspection
        val app = addApplication(t, "Termination", rowsOf(form).filter { it.second.isNotBlank() && it.second != "null" })
        val group = t.documentGroups.firstOrNull { it.name == TERMINATION_GROUP }
            ?: DocumentGroup(state.newId().toInt(), TERMINATION_GROUP).also { t.documentGroups.add(it) }
        group.documents.add(Document(state.newId().toInt(), app.noteId, "Opsigelse af lejemål",
            "Opsigelse til ${TenantState.format(termination).substring(0, 10)}", app.created, "html", "opsigelse.html", false,
            "lejere", t.scope, t.notes.first { it.noteId == app.noteId }.html))
        t.termination = Termination(state.newId().toInt(), app.created, TenantState.format(termination),
            TenantState.format(computed.moveOut), TenantState.format(inspection), t.inspector, app.noteId, app.id, form)
        json("Opsigelsen er modtaget")
    }

    route("GET", "/V2/SelfService/GetActiveTermination") { call ->
        val t = call.tenant
        val x = t.termination ?: return@route fail(404, "Ingen aktiv opsigelse")
        json(ActiveTerminationModel(x.id, x.createdDate, x.terminationDate, x.leaseMovedOutBy, x.inspectionDate, x.inspector,
            x.terminationDocumentId, x.terminationDocumentId, "lejere", t.scope, "Opsigelse af lejemål"))
    }

    // Sent without a token by the app (Auth.OPTIONAL). No termination: 404.
    route("GET", "/V1/Termination/GetTerminatedWidgetData", Auth.OPTIONAL) { call ->
        val x = call.tenant.termination ?: return@route fail(404, "Ingen aktiv opsigelse")
        json(TerminationWidget(x.inspectionDate, x.inspector, x.terminationDate, x.terminationDocumentId))
    }

    // JSON string: "Credentials" or "NemID" (the tenant's authenticationType in the data file).
    route("GET", "/V1/Termination/GetAuthenticationType") { call -> json(call.tenant.authenticationType) }
}

private const val TERMINATION_GROUP = "Opsigelse"
