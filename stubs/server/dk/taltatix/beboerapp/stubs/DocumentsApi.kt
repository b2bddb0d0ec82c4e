// Replacement of the tenant API for tests and local runs; not the real server.
// Documents: latest, groups, a group's documents in pages, search, content and read state.
package dk.taltatix.beboerapp.stubs

class DocumentOut(val id: Int, val noteId: Int, val title: String, val description: String, val created: String,
                  val fileType: String, val fileName: String, val isRead: Boolean, val documentGroupId: Int,
                  val documentGroupName: String, val referenceType: String, val referenceId: String)

class DocumentGroupOut(val id: Int, val name: String, val documentCount: Int, val unreadCount: Int)

/** `content` is HTML text for "text/html", base64 of the file for "application/pdf". */
class DocumentContentModel(val noteId: Int, val title: String, val fileName: String, val contentType: String, val content: String)

private fun documentsOut(t: TenantData, docs: List<Document>): List<DocumentOut> = docs.sortedByDescending { it.created }.map { d ->
    val g = t.documentGroups.first { d in it.documents }
    DocumentOut(d.id, d.noteId, d.title, d.description, d.created, d.fileType, d.fileName, d.isRead, g.id, g.name,
        d.referenceType, d.referenceId)
}

internal fun TenantApiServer.documentsApi() {
    route("GET", "/V1/Documents/GetLatestDocuments") { call ->
        json(documentsOut(call.tenant, call.tenant.allDocuments()).take(LATEST_COUNT))
    }

    route("GET", "/V1/Documents/GetDocumentGroups") { call ->
        json(call.tenant.documentGroups.map { g -> DocumentGroupOut(g.id, g.name, g.documents.size, g.documents.count { !it.isRead }) })
    }

    // Newest first; skip/take page the list (defaults 0 and 50, as the app's).
    route("GET", "/V1/Documents/GetDocumentsInGroup") { call ->
        val g = call.tenant.documentGroups.firstOrNull { it.id == call.queryInt("documentGroupId") }
            ?: return@route fail(404, "Gruppen findes ikke")
        val skip = (call.queryInt("skip") ?: 0).coerceAtLeast(0)
        val take = (call.queryInt("take") ?: 50).coerceAtLeast(0)
        json(documentsOut(call.tenant, g.documents).drop(skip).take(take))
    }

    // Every word of the search text must occur in the title, description or file name.
    route("GET", "/V1/Documents/SearchForDocuments") { call ->
        val words = call.query("searchString").orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        val hits = if (words.isEmpty()) emptyList() else call.tenant.allDocuments().filter { d ->
            val text = "${d.title} ${d.description} ${d.fileName}".lowercase()
            words.all { it in text }
        }
        json(documentsOut(call.tenant, hits))
    }

    // A listed document (matched on noteId, type = referenceType, key = referenceId; it becomes read),
    // else a note of the tenant (application forms; type "lejere", key = the tenant's scope).
    route("GET", "/V1/Documents/GetDocumentContent") { call ->
        val t = call.tenant
        val noteId = call.queryInt("noteId") ?: return@route fail(400, "noteId mangler")
        val type = call.query("type").orEmpty()
        val key = call.query("key").orEmpty()
        fun matches(refType: String, refId: String) =
            (type.isEmpty() || type.equals(refType, true)) && (key.isEmpty() || key.equals(refId, true))
        val doc = t.allDocuments().firstOrNull { it.noteId == noteId && matches(it.referenceType, it.referenceId) }
        val note = t.notes.firstOrNull { it.noteId == noteId && matches("lejere", t.scope) }
        when {
            doc != null -> {
                doc.isRead = true
                val pdf = doc.file?.let { state.files[it] }
                if (pdf != null) json(DocumentContentModel(doc.noteId, doc.title, doc.fileName, "application/pdf", pdf))
                else json(DocumentContentModel(doc.noteId, doc.title, doc.fileName, "text/html", doc.html.orEmpty()))
            }
            note != null -> json(DocumentContentModel(note.noteId, note.title, "note-${note.noteId}.html", "text/html", note.html))
            else -> fail(404, "Dokumentet findes ikke")
        }
    }

    // The document id comes in the query and again as the body.
    route("PUT", "/V1/DocumentsMinlejeBolig/App/MarkDocumentAsRead") { call ->
        val id = call.queryInt("id") ?: call.text().trim().toIntOrNull()
        val doc = call.tenant.allDocuments().firstOrNull { it.id == id } ?: return@route fail(404, "Dokumentet findes ikke")
        doc.isRead = true
        empty()
    }
}

private const val LATEST_COUNT = 10
