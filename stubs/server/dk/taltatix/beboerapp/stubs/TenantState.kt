// Replacement of the tenant API for tests and local runs; not the real server.
// The server's state: the data file loaded into mutable objects, plus what clients add at run time.
package dk.taltatix.beboerapp.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

// Classes below are read from the data file by Gson and (most of them) written back as API JSON,
// so their field names are the API's. Every property has a default: Gson then uses the no-arg
// constructor and absent fields keep their defaults.

class TenantProfile(
    var firstName: String = "", var lastName: String = "", var fullName: String = "",
    var address: String = "", var postCity: String = "",
    var telephone: String? = null, var mobile: String? = null, var email: String? = null,
    var acceptContactByEmail: Boolean = false,
    var firstName2: String? = null, var lastName2: String? = null, var fullName2: String? = null,
    var address2: String? = null, var postCity2: String? = null,
    var telephone2: String? = null, var mobile2: String? = null, var email2: String? = null,
)

class TaskComment(var id: Int = 0, var text: String = "", var senderName: String = "", var timestamp: String = "",
                  var isSentByTenant: Boolean = false, var isRead: Boolean = true)

/** `file` names an entry of the data file's "files" (not sent); bytes of uploaded attachments live in [TenantState.attachmentBytes]. */
class TaskAttachment(var id: Int = 0, var fileName: String = "", var url: String = "", var thumbnailUrl: String = "",
                     var file: String? = null)

class Task(
    var taskId: Long = 0, var subject: String = "", var description: String = "", var status: String = "Active",
    var created: String = "", var updated: String = "", var taskTypeId: Int = 0, var taskTypeName: String = "",
    var isViewed: Boolean = true,
    var attachments: MutableList<TaskAttachment> = ArrayList(), var comments: MutableList<TaskComment> = ArrayList(),
) {
    val hasUnreadComments: Boolean get() = comments.any { !it.isRead }
}

class Message(var id: Int = 0, var messageId: Int = 0, var title: String = "", var text: String = "",
              var timestamp: String = "", var isRead: Boolean = false, var senderName: String = "")

class NotificationAction(var type: String = "", var argument: String = "")
class Notification(var id: Int = 0, var subject: String = "", var description: String = "", var created: String = "",
                   var isRead: Boolean = false, var messageType: String = "Alert", var action: NotificationAction? = null)

/** A document as stored; its content is `html`, or `file` (base64 PDF in "files"). */
class Document(
    var id: Int = 0, var noteId: Int = 0, var title: String = "", var description: String = "", var created: String = "",
    var fileType: String = "html", var fileName: String = "", var isRead: Boolean = false,
    var referenceType: String = "lejere", var referenceId: String = "",
    var html: String? = null, var file: String? = null,
)

class DocumentGroup(var id: Int = 0, var name: String = "", var documents: MutableList<Document> = ArrayList())

/** A note that GetDocumentContent renders but that is no listed document (e.g. an application form). */
class Note(var noteId: Int = 0, var title: String = "", var html: String = "")

class Application(var id: Int = 0, var noteId: Int = 0, var responseNoteId: Int? = null, var type: String = "",
                  var status: String = "Pending", var created: String = "", var isRead: Boolean = false,
                  var responseComment: String? = null)

/** A deduction (negative) carries its amount below zero, as the app reads it. */
class RentLine(var name: String = "", var amount: Double = 0.0, var negative: Boolean = false)
class Posting(var date: String = "", var dueDate: String? = null, var text: String = "", var amount: Double = 0.0)

class Economy(
    /** The monthly rent, charged on the 1st of every month from [rentFrom] up to next month. */
    var rentLines: MutableList<RentLine> = ArrayList(), var rentFrom: String = "",
    var extraRentPostings: MutableList<Posting> = ArrayList(),
    var laundryPostings: MutableList<Posting> = ArrayList(),
    var maintenancePostings: MutableList<Posting> = ArrayList(),
    var arrears: Double? = null, var securityDeposit: Double? = null, var prepaidRent: Double? = null,
    var initialDeposit: Double? = null, var bankGuarantee: Double? = null, var bankGuaranteeRegulation: Double? = null,
    var prepaidRentRegulation: Double? = null, var depositRegulation: Double? = null,
)

class Termination(var id: Int = 0, var createdDate: String = "", var terminationDate: String = "",
                  var leaseMovedOutBy: String = "", var inspectionDate: String = "", var inspector: String = "",
                  var terminationDocumentId: Int = 0, var applicationId: Int = 0, var form: JsonObject = JsonObject())

class ComplaintFile(val id: Long, val name: String, val contentType: String?, val bytes: ByteArray)
class Complaint(val id: Long, val created: String, val form: JsonObject, val files: MutableList<ComplaintFile> = ArrayList())

/** One tenant of the data file: credentials, session data and everything the API serves for it. */
class TenantData(
    var id: Int = 0, var username: String = "", var password: String = "", var accessCode: String = "",
    var cpr: String = "", var pid: String? = null,
    var fullName: String = "", var scope: String = "", var formattedScope: String = "", var isPrimaryTenant: Boolean = true,
    /** Served by GetAuthenticationType: "Credentials" or "NemID". */
    var authenticationType: String = "Credentials",
    var profile: TenantProfile = TenantProfile(),
    var settings: JsonObject = JsonObject(),
    /** MyLeaseVM without "sublease" (taken from subLeases); lease.tenant holds moveInDate/moveOutDate. */
    var lease: JsonObject = JsonObject(),
    var subLeases: JsonArray = JsonArray(),
    var tenantsOnLease: JsonArray = JsonArray(),
    var taskTypeCategories: JsonArray = JsonArray(),
    var tasks: MutableList<Task> = ArrayList(),
    var messages: MutableList<Message> = ArrayList(),
    var notifications: MutableList<Notification> = ArrayList(),
    var documentGroups: MutableList<DocumentGroup> = ArrayList(),
    var contactGroups: JsonArray = JsonArray(),
    var economy: Economy = Economy(),
    var accountInformation: JsonObject = JsonObject(),
    var applications: MutableList<Application> = ArrayList(),
    var notes: MutableList<Note> = ArrayList(),
    /** Name shown as inspector of a submitted termination. */
    var inspector: String = "",
    var termination: Termination? = null,
) {
    @Transient val complaints: MutableList<Complaint> = ArrayList()

    val terminationSettings: JsonObject
        get() = settings.getAsJsonObject("selfServiceSettings")?.getAsJsonObject("terminationSettings") ?: JsonObject()

    fun allDocuments(): List<Document> = documentGroups.flatMap { it.documents }
}

private class DataFile(
    var files: Map<String, String> = HashMap(),
    var anonymousSettings: JsonObject = JsonObject(),
    var nemIdSettings: JsonObject = JsonObject(),
    var tenants: MutableList<TenantData> = ArrayList(),
)

class HubRegistration(val id: String, var tenantId: Int, var body: JsonElement?)

/**
 * Everything the server knows. Endpoint code runs under the server's lock, so plain collections do.
 * Dates in the data file may be relative to today, so the data never ages:
 * "M-2/15 10:30" = the 15th of the month two months ago at 10:30 (day clamped to the month's length),
 * "D-3 09:15" = three days ago at 09:15; the time is optional (00:00). They are turned into
 * "yyyy-MM-dd'T'HH:mm:ss" on loading.
 */
class TenantState(dataFile: File) {
    val tenants: List<TenantData>
    /** Base64 contents by name (the data file's "files"). */
    val files: Map<String, String>
    val anonymousSettings: JsonObject
    val nemIdSettings: JsonObject
    val hubRegistrations = LinkedHashMap<String, HubRegistration>()
    /** Bytes of task attachments by attachment id. */
    val attachmentBytes = HashMap<Int, ByteArray>()
    /** Challenges handed out by GetNemIdParameters. */
    val nemIdChallenges = HashSet<String>()
    var lastLoggedIn: TenantData? = null
    private var nextId = 1000L

    init {
        val tree = JsonParser.parseString(dataFile.readText(Charsets.UTF_8))
        val data = stubGson.fromJson(resolveDates(tree), DataFile::class.java)
        tenants = data.tenants
        files = data.files
        anonymousSettings = data.anonymousSettings
        nemIdSettings = data.nemIdSettings
    }

    /** A fresh id, larger than every id in the data file (which keeps its ids below 1000). */
    fun newId(): Long = nextId++

    fun tenant(id: Int): TenantData? = tenants.firstOrNull { it.id == id }

    companion object {
        val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        private val RELATIVE = Regex("""^([MD])([+-]?\d+)(?:/(\d{1,2}))?(?: (\d{1,2}):(\d{2}))?$""")

        fun now(): String = LocalDateTime.now().withNano(0).format(FORMAT)
        fun format(t: LocalDateTime): String = t.withNano(0).format(FORMAT)
        fun format(d: LocalDate): String = d.atStartOfDay().format(FORMAT)

        /** Parses "yyyy-MM-dd'T'HH:mm:ss" (fraction and zone ignored) or "yyyy-MM-dd"; null otherwise. */
        fun parse(s: String?): LocalDateTime? {
            if (s == null || s.length < 10) return null
            return try {
                if (s.length >= 19) LocalDateTime.parse(s.substring(0, 19), FORMAT) else LocalDate.parse(s.substring(0, 10)).atStartOfDay()
            } catch (e: Exception) { null }
        }

        fun resolveDate(s: String): String? {
            val m = RELATIVE.matchEntire(s) ?: return null
            val (kind, offset, day, hour, minute) = m.destructured
            val time = if (hour.isEmpty()) 0 to 0 else hour.toInt() to minute.toInt()
            val date = if (kind == "M") {
                val month = YearMonth.now().plusMonths(offset.toLong())
                month.atDay((day.toIntOrNull() ?: 1).coerceIn(1, month.lengthOfMonth()))
            } else {
                if (day.isNotEmpty()) return null
                LocalDate.now().plusDays(offset.toLong())
            }
            return format(date.atTime(time.first, time.second))
        }

        private fun resolveDates(e: JsonElement): JsonElement = when {
            e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, resolveDates(v)) } }
            e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(resolveDates(it)) } }
            e.isJsonPrimitive && e.asJsonPrimitive.isString -> resolveDate(e.asString)?.let { JsonPrimitive(it) } ?: e
            else -> e
        }
    }
}
