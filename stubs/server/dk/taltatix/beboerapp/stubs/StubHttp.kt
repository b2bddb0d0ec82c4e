// Replacement of the tenant API for tests and local runs; not the real server.
// Shared HTTP plumbing of TenantApiServer and DawaServer (JDK HttpServer, Gson).
package dk.taltatix.beboerapp.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Gson with default field naming; nulls are left out, as the app's own Gson does. */
val stubGson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** How a route finds its tenant: not at all, from a valid token only, or from a token else the last login. */
enum class Auth { NONE, TOKEN, OPTIONAL }

/** One request as the endpoint code sees it. Query keys are matched case-insensitively. */
class Call(val method: String, val path: String, private val query: Map<String, String>,
           val headers: Headers, val body: ByteArray) {
    /** Set by the server before the handler runs on TOKEN and OPTIONAL routes. */
    var tenantOrNull: TenantData? = null
    val tenant: TenantData get() = tenantOrNull ?: error("route has no tenant")

    fun query(key: String): String? = query[key.lowercase()]
    fun queryInt(key: String): Int? = query(key)?.trim()?.toIntOrNull()
    fun queryLong(key: String): Long? = query(key)?.trim()?.toLongOrNull()
    fun has(key: String): Boolean = query.containsKey(key.lowercase())
    fun text(): String = String(body, Charsets.UTF_8)

    /** The body parsed as T, or null when it is empty or not valid JSON for T. */
    fun <T> bodyAs(type: Class<T>): T? =
        try { stubGson.fromJson(text(), type) } catch (e: JsonParseException) { null } catch (e: NumberFormatException) { null }
}

class Reply(val status: Int, val body: ByteArray?, val headers: Map<String, String> = emptyMap())

fun json(value: Any?, status: Int = 200): Reply = Reply(status, stubGson.toJson(value).toByteArray(Charsets.UTF_8))
fun empty(status: Int = 200): Reply = Reply(status, null)
/** Errors carry a JSON string message, which is what the app's upload call expects. */
fun fail(status: Int, message: String): Reply = json(message, status)

class Route(val method: String, val auth: Auth, val handler: (Call) -> Reply)

/**
 * A JDK HttpServer on 127.0.0.1 with a table of routes. Paths match case-insensitively; an unknown
 * path answers 404, a known path with another method 405. Every request is logged in [requests].
 */
abstract class StubHttpServer(port: Int) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val routes = HashMap<String, MutableList<Route>>()
    private val log = Collections.synchronizedList(ArrayList<String>())

    /** "http://127.0.0.1:PORT", no trailing slash. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** Test hook: every request received so far, as "METHOD /path?query". */
    val requests: List<String> get() = synchronized(log) { log.toList() }
    fun clearRequests() = log.clear()

    /** Test hook: while set, each request waits for this latch before it is answered, as on a slow network. */
    @Volatile var held: CountDownLatch? = null

    init {
        server.executor = executor
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start() = server.start()
    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    fun route(method: String, path: String, auth: Auth = Auth.TOKEN, handler: (Call) -> Reply) {
        routes.getOrPut(path.lowercase()) { ArrayList() }.add(Route(method.uppercase(), auth, handler))
    }

    /** Runs the route: resolves the tenant as the route asks, then calls the handler. */
    protected abstract fun dispatch(call: Call, route: Route): Reply

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val method = exchange.requestMethod.uppercase()
        log.add("$method ${uri.rawPath}" + (uri.rawQuery?.let { "?$it" } ?: ""))
        held?.await()
        val reply = try {
            val body = exchange.requestBody.readBytes()
            val candidates = routes[uri.rawPath.trimEnd('/').lowercase()]
            val route = candidates?.firstOrNull { it.method == method }
            when {
                candidates == null -> fail(404, "Unknown path ${uri.rawPath}")
                route == null -> fail(405, "Method $method not allowed")
                else -> dispatch(Call(method, uri.rawPath, parseQuery(uri.rawQuery), exchange.requestHeaders, body), route)
            }
        } catch (e: Exception) {
            fail(500, e.toString())
        }
        try {
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            val bytes = reply.body
            if (bytes == null || bytes.isEmpty()) {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                if (!reply.headers.containsKey("Content-Type")) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        } finally {
            exchange.close()
        }
    }

    companion object {
        /**
         * Keys lower-cased; a key without "=" (DAWA's "noformat") maps to "". Values are decoded
         * as a server does: percent escapes, and "+" as a space.
         */
        fun parseQuery(raw: String?): Map<String, String> {
            if (raw.isNullOrEmpty()) return emptyMap()
            return raw.split('&').filter { it.isNotEmpty() }.associate { pair ->
                val i = pair.indexOf('=')
                val key = if (i < 0) pair else pair.substring(0, i)
                val value = if (i < 0) "" else pair.substring(i + 1)
                decode(key).lowercase() to decode(value)
            }
        }

        private fun decode(s: String): String =
            try { URLDecoder.decode(s, "UTF-8") } catch (e: IllegalArgumentException) { s }
    }
}
