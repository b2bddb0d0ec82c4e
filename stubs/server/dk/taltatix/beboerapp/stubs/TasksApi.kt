// Replacement of the tenant API for tests and local runs; not the real server.
// Tasks: lists, one task with comments, creating, commenting, viewed/read state, attachments.
package dk.taltatix.beboerapp.stubs

import com.google.gson.JsonObject
import java.util.Base64

class SlimTask(val taskId: Long, val subject: String, val status: String, val created: String, val updated: String,
               val taskTypeName: String, val isViewed: Boolean, val hasUnreadComments: Boolean,
               val unreadCommentCount: Int, val commentCount: Int)

class FullTask(val taskId: Long, val title: String, val subject: String, val description: String, val status: String,
               val created: String, val updated: String, val taskTypeId: Int, val taskTypeName: String,
               val isViewed: Boolean, val hasUnreadComments: Boolean,
               val attachments: List<AttachmentOut>, val comments: List<TaskComment>)

class AttachmentOut(val id: Int, val fileName: String, val url: String, val thumbnailUrl: String)

/** Body of CreateTask; `taskTypeId` may also come as `typeId`. */
class CreateTaskBody(var subject: String? = null, var description: String? = null, var taskTypeId: Int? = null,
                     var typeId: Int? = null, var attachments: List<JsonObject>? = null)

private fun slim(t: Task) = SlimTask(t.taskId, t.subject, t.status, t.created, t.updated, t.taskTypeName, t.isViewed,
    t.hasUnreadComments, t.comments.count { !it.isRead }, t.comments.size)

private fun full(t: Task) = FullTask(t.taskId, t.subject, t.subject, t.description, t.status, t.created, t.updated,
    t.taskTypeId, t.taskTypeName, t.isViewed, t.hasUnreadComments,
    t.attachments.map { AttachmentOut(it.id, it.fileName, it.url, it.thumbnailUrl) }, t.comments.sortedBy { it.timestamp })

private val NEWEST_FIRST = compareBy<Task>({ it.created }, { it.taskId }).reversed()

private fun attachmentPath(id: Int) = "/V1/Tasks/GetTaskAttachment?id=$id"

private fun taskOf(call: Call): Task? {
    val id = call.queryLong("taskId") ?: call.text().trim().toLongOrNull() ?: return null
    return call.tenant.tasks.firstOrNull { it.taskId == id }
}

/** "Category - type" as the app builds its subjects. */
private fun taskTypeName(t: TenantData, typeId: Int): String {
    for (c in t.taskTypeCategories.map { it.asJsonObject }) {
        val type = c.getAsJsonArray("taskTypes")?.map { it.asJsonObject }?.firstOrNull { it.get("id")?.asInt == typeId }
        if (type != null) return c.get("name").asString + " - " + type.get("subject").asString
    }
    return ""
}

internal fun TenantApiServer.tasksApi() {
    // Tasks with new status values must keep to names the app's TaskStatus enum knows: "Active", "Completed".
    route("GET", "/V2/Tasks/GetTasksSlim") { call -> json(call.tenant.tasks.sortedWith(NEWEST_FIRST).map(::slim)) }

    route("GET", "/V2/Tasks/GetLatestTask") { call ->
        call.tenant.tasks.sortedWith(NEWEST_FIRST).firstOrNull()?.let { json(slim(it)) } ?: fail(404, "Ingen opgaver")
    }

    route("GET", "/V2/Tasks/GetTask") { call -> taskOf(call)?.let { json(full(it)) } ?: fail(404, "Opgaven findes ikke") }

    route("GET", "/V2/Tasks/TasktypeCategories") { call -> json(call.tenant.taskTypeCategories) }

    route("POST", "/V1/Tasks/CreateTask") { call ->
        val body = call.bodyAs(CreateTaskBody::class.java)
        if (body == null || body.subject.isNullOrBlank()) return@route fail(400, "Emne mangler")
        val t = call.tenant
        val typeId = body.taskTypeId ?: body.typeId ?: 0
        val now = TenantState.now()
        val task = Task(taskId = state.newId(), subject = body.subject!!.trim(), description = body.description.orEmpty(),
            status = "Active", created = now, updated = now, taskTypeId = typeId, taskTypeName = taskTypeName(t, typeId))
        body.attachments.orEmpty().forEach { a ->
            val data = a.get("fileData")?.takeIf { it.isJsonPrimitive }?.asString ?: return@forEach
            val id = state.newId().toInt()
            val bytes = Base64.getMimeDecoder().decode(data)
            state.attachmentBytes[id] = bytes
            val name = a.get("url")?.takeIf { it.isJsonPrimitive }?.asString?.substringAfterLast('/')?.takeIf { '.' in it }
                ?: "billede-$id." + (if (bytes.size > 3 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte()) "png" else "jpg")
            task.attachments.add(TaskAttachment(id, name, attachmentPath(id), attachmentPath(id)))
        }
        t.tasks.add(task)
        json(task.taskId)
    }

    // Body: the comment as a JSON string. Added as the tenant's own comment (read).
    route("POST", "/V1/Tasks/AddTaskComment") { call ->
        val task = call.tenant.tasks.firstOrNull { it.taskId == call.queryLong("taskId") } ?: return@route fail(404, "Opgaven findes ikke")
        val text = (call.bodyAs(String::class.java) ?: call.text()).trim()
        if (text.isEmpty()) return@route fail(400, "Kommentaren er tom")
        val now = TenantState.now()
        task.comments.add(TaskComment(state.newId().toInt(), text, call.tenant.fullName, now, isSentByTenant = true, isRead = true))
        task.updated = now
        empty()
    }

    route("POST", "/V2/Tasks/TaskViewed") { call ->
        val task = taskOf(call) ?: return@route fail(404, "Opgaven findes ikke")
        task.isViewed = true
        json(true)
    }

    route("PUT", "/V2/Tasks/MarkTaskCommentsRead") { call ->
        val task = taskOf(call) ?: return@route fail(404, "Opgaven findes ikke")
        task.comments.forEach { it.isRead = true }
        json(true)
    }

    // Image of a task attachment (url/thumbnailUrl of attachments); no token, as an image loader sends none.
    route("GET", "/V1/Tasks/GetTaskAttachment", Auth.NONE) { call ->
        val id = call.queryInt("id")
        val att = state.tenants.flatMap { it.tasks }.flatMap { it.attachments }.firstOrNull { it.id == id }
        val bytes = id?.let { state.attachmentBytes[it] } ?: att?.file?.let { state.files[it] }?.let { Base64.getMimeDecoder().decode(it) }
        if (att == null || bytes == null) fail(404, "Filen findes ikke")
        else Reply(200, bytes, mapOf("Content-Type" to contentTypeOf(att.fileName)))
    }
}

internal fun contentTypeOf(fileName: String): String = when (fileName.substringAfterLast('.').lowercase()) {
    "png" -> "image/png"
    "jpg", "jpeg" -> "image/jpeg"
    "pdf" -> "application/pdf"
    "html", "htm" -> "text/html; charset=utf-8"
    else -> "application/octet-stream"
}
