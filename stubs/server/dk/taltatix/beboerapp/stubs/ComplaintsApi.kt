// Replacement of the tenant API for tests and local runs; not the real server.
// Neighbour complaints and the files uploaded to them (multipart/form-data).
package dk.taltatix.beboerapp.stubs

import com.google.gson.JsonObject

class NeighborComplaint(val id: Long, val created: String)

class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

/** The parts of a multipart/form-data body; empty when the Content-Type has no boundary. */
internal fun multipartParts(call: Call): List<Part> {
    val type = call.headers.getFirst("Content-Type").orEmpty()
    val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1) ?: return emptyList()
    // ISO-8859-1 maps bytes 1:1 to chars, so the file bytes come back unchanged.
    val body = String(call.body, Charsets.ISO_8859_1)
    return body.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
        val split = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val head = chunk.substring(0, split)
        val content = chunk.substring(split + 4).removeSuffix("\r\n")
        val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
        val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
        val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        val contentType = head.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
        Part(name, fileName, contentType, content.toByteArray(Charsets.ISO_8859_1))
    }
}

internal fun TenantApiServer.complaintsApi() {
    // Body: CreateNeighborComplaint; stored as sent (its field names are not checked).
    route("POST", "/V1/Complaints/SubmitNeighborComplaint") { call ->
        val form = call.bodyAs(JsonObject::class.java) ?: return@route fail(400, "Klagen mangler")
        val complaint = Complaint(state.newId(), TenantState.now(), form)
        call.tenant.complaints.add(complaint)
        json(NeighborComplaint(complaint.id, complaint.created))
    }

    // Parts: complaintId (text), name (text), file (the bytes). Answers the stored file's id.
    route("POST", "/V1/Complaints/UploadFileToComplaint") { call ->
        val parts = multipartParts(call)
        val id = parts.firstOrNull { it.name == "complaintId" }?.text?.trim()?.toLongOrNull()
        val file = parts.firstOrNull { it.name == "file" }
        when {
            id == null || file == null -> fail(400, "complaintId og file skal sendes som multipart/form-data")
            else -> {
                val complaint = call.tenant.complaints.firstOrNull { it.id == id } ?: return@route fail(404, "Complaint not found")
                val name = parts.firstOrNull { it.name == "name" }?.text ?: file.fileName ?: "fil"
                val stored = ComplaintFile(state.newId(), name, file.contentType, file.bytes)
                complaint.files.add(stored)
                json(stored.id)
            }
        }
    }
}
