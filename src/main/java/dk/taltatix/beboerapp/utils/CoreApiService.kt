/*
 * Provides a shared HTTP layer for API services. It resolves an environment-specific base address
 * from the build type, builds one OkHttp client with a disk cache and an interceptor, and sends
 * GET, PUT, POST and DELETE calls whose bodies and replies are mapped with Gson. Each send method
 * enqueues its call and reports through a listener on an OkHttp dispatcher thread, not the main
 * thread. On a first attempt, a 401 goes to an onUnauthorized handler. That handler queues a retry
 * callback and starts at most one token recovery at a time through the subclass's
 * recoverUnauthorized. The recovery's single outcome then retries or fails every queued request.
 */
package dk.taltatix.beboerapp.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.taltatix.beboerapp.BuildConfig
import dk.taltatix.beboerapp.MainApplication
import dk.taltatix.beboerapp.R
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

abstract class CoreApiService (baseAddress: String) {
    /**
     * Sent as "JWT <token>" in the Authorization header. It is read each time a request is built,
     * so a retry after recovery sends the value held at that moment, not the value the first
     * attempt used.
     */
    var jwt = ""
    /**
     * Joined to every relative url by plain string concatenation. The constructor argument is
     * replaced in init once its {env} placeholder is resolved.
     */
    var baseAddress = ""
    /**
     * Built once in init and shared by every call, so all requests use the same timeouts, cache
     * and interceptor.
     */
    var client: OkHttpClient

    /**
     * True from the 401 that starts a recovery until onUnauthorizedRecoverSuccess or
     * onUnauthorizedRecoverFailed resets it. While it is true, further 401s only add a callback to
     * the queue and start no second recovery.
     */
    private var isRecoveringFromUnauthorizedCall = false
    /**
     * Holds one retry/fail callback per request that got a 401 during the current recovery. It is
     * emptied after every recovery outcome. It and the flag above are only used inside the
     * @Synchronized handlers below, since 401s arrive on several network threads.
     */
    private val awaitingUnauthorizedCalls = ArrayList<OnRecoverUnauthorizedListener>()
    /**
     * Kept so wipeCache can reach the same cache the client uses. It stays null when creating the
     * cache threw, and wipeCache then does nothing.
     */
    private var cache: Cache? = null

    init {
        // Resolves {env} by build type, compared case-insensitively. For a template "{env}api",
        // debug gives "stage-api", beta gives "beta-api" and release gives "api". Any other build
        // type throws, so the service cannot be constructed for it.
        this.baseAddress = when {
            BuildConfig.BUILD_TYPE.lowercase() == "debug" -> baseAddress.replace("{env}", "stage-")
            BuildConfig.BUILD_TYPE.lowercase() == "beta" -> baseAddress.replace("{env}", "beta-")
            BuildConfig.BUILD_TYPE.lowercase() == "release" -> baseAddress.replace("{env}", "")
            else -> throw Exception("Could not detect environment for build type ${BuildConfig.BUILD_TYPE}")
        }

        val builder = OkHttpClient.Builder()
        // Connect, write and read each get 60 seconds. When one runs out, the call fails through
        // onFailure and reaches the listener as onError.
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60,TimeUnit.SECONDS)
        builder.readTimeout(60,TimeUnit.SECONDS)

        // Add cache to client
        var cache: Cache? = null

        try {
            // Creates a disk cache of 50 * 1024 * 1024 = 52,428,800 bytes, in a subdirectory of
            // the app cache directory named by the cache_key string resource.
            // MainApplication.applicationContext is read here, so it must already be set when any
            // service is constructed.
            cache = Cache(File(MainApplication.applicationContext.cacheDir, MainApplication.applicationContext.getString(R.string.cache_key)), 50 * 1024 * 1024)
        } catch (e: IOException){
            // A failed cache creation is only logged. The client is then built with no cache, and
            // the cache field stays null.
            Log.e("OKHttp", "Could not create http cache", e)
        }

        this.cache = cache
        // The cache is attached only when creation succeeded. The field assignment just above lets
        // wipeCache evict from this same instance.
        cache?.let {
            builder.cache(it)
        }

        // Add cache interceptor
        builder.addInterceptor(CacheInterceptor())

        // Timeouts, cache and interceptor must all be set on the builder before this call, because
        // a built OkHttpClient cannot be reconfigured, only replaced.
        this.client = builder.build()
    }

    /**
     * Result callbacks for calls whose reply is parsed into T. onError covers network failures,
     * unhandled non-2xx codes, parse errors and exceptions thrown by onSuccess itself. onFailed is
     * used for a 404 on the typed PUT and when token recovery fails.
     */
    interface OnResponseListener<T> {
        fun onSuccess(result: T)
        fun onError(message: String)
        fun onFailed(message: String)
    }

    /**
     * Same three outcomes as OnResponseListener, for calls whose reply body is never read. Here
     * onSuccess only signals a 2xx status.
     */
    interface OnEmptyResponseListener {
        fun onSuccess()
        fun onError(message: String)
        fun onFailed(message: String)
    }

    /**
     * Used in two roles. It is the per-request callback queued in awaitingUnauthorizedCalls, and
     * it is the single listener passed to recoverUnauthorized, whose onSuccess receives the new
     * token.
     */
    interface OnRecoverUnauthorizedListener {
        fun onSuccess(jwt: String)
        fun onFailed(message: String)
    }

    /**
     * Builds a GET for baseAddress + url. The Authorization and Content-Type headers are added
     * only when useAuthentication is true, so unauthenticated calls send neither.
     */
    private fun setupGetRequest(url: String, useAuthentication: Boolean, useCache: Boolean): Request {
        val builder = Request.Builder()
            .url(baseAddress + url)

        if(useAuthentication){
            builder.addHeader("Authorization", "JWT $jwt")
                   .addHeader("Content-Type", "application/json")
        }

        // only-if-cached keeps the request off the network, so the reply can come only from the
        // disk cache. max-stale=3600 still accepts entries up to one hour past their freshness.
        if(useCache){
            // use only-if-cached and max-stale to pull from cache until timeout is reached
            builder.addHeader("Cache-Control", "public, only-if-cached, max-stale=3600")
        }

        return builder.build()
    }

    /**
     * Serialises requestObject with a default Gson, so a null object becomes the JSON literal
     * null. It then builds a POST to baseAddress + url carrying the same optional auth headers as
     * a GET.
     */
    private fun <T: Any?> setupPostRequest(url: String, requestObject: T, useAuthentication: Boolean): Request {
        // object -> json
        val JSON = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(JSON)

        // build request
        val request = Request.Builder()
            .url(this.baseAddress + url)
            .post(body)

        if(useAuthentication){
            request.addHeader("Authorization", "JWT ${this.jwt}")
                .addHeader("Content-Type", "application/json")
        }

        return request.build()
    }

    /**
     * Same steps as setupPostRequest, with the PUT method.
     */
    private fun <T: Any?> setupPutRequest(url: String, requestObject: T, useAuthentication: Boolean): Request {
        // object -> json
        val JSON = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(JSON)

        // build request
        val request = Request.Builder()
            .url(this.baseAddress + url)
            .put(body)

        if(useAuthentication){
            request.addHeader("Authorization", "JWT ${this.jwt}")
                .addHeader("Content-Type", "application/json")
        }

        return request.build()
    }

    /**
     * Same JSON body and optional headers again, sent with the DELETE method. OkHttp accepts a
     * request body on DELETE.
     */
    private fun <T: Any?> setupDeleteRequest(url: String, requestObject: T, useAuthentication: Boolean): Request {
        // object -> json
        val JSON = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(JSON)

        // build request
        val request = Request.Builder()
            .url(this.baseAddress + url)
            .delete(body)

        if(useAuthentication){
            request.addHeader("Authorization", "JWT ${this.jwt}")
                .addHeader("Content-Type", "application/json")
        }

        return request.build()
    }

    /**
     * Builds a Gson that reads Date fields with the pattern yyyy-MM-dd'T'HH:mm:ss, which has no
     * zone or fraction part. javaObjectType maps a primitive class such as Int::class to its boxed
     * Java class, so the value Gson returns can be cast to T.
     */
    fun <T : Any> fromJson(type: KClass<T>, json: String): T {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val gson = gsonBuilder.create()

        return gson.fromJson(json, type.javaObjectType)
    }

    /**
     * Uses a plain Gson without the date pattern that fromJson sets, so any Date values are
     * written in Gson's default form.
     */
    fun <T: Any?> toJson(item: T): String {
        return Gson().toJson(item)
    }

    // Get json from api and map to object
    fun <T : Any> getFromApiBase(type: KClass<T>, url: String, listener: OnResponseListener<T>, useAuthentication: Boolean = true, useCache: Boolean = false, isRetry: Boolean = false) {
        // Enqueues the GET and returns at once; the outcome arrives later on an OkHttp thread.
        // With isRetry false, a 401 enters token recovery. The recovery retry sets isRetry true,
        // so a second 401 goes to onError and each request is retried at most once.
        Log.d("CoreApiService", "GET Request: $url")

        // Setup get request
        val request = this.setupGetRequest(url, useAuthentication, useCache)

        // Start call
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Okhttp", "OnFailure", e)
                // Connection failures, timeouts and cancellations arrive here as IOException and
                // are reported as onError with the exception's message.
                listener.onError(e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                if(response.isSuccessful) {
                    // Handle response
                    val body = response.body
                    if(body != null){
                        // body.string() reads the whole body and closes it. The try also wraps
                        // listener.onSuccess, so an exception thrown inside the caller's handler
                        // comes back to the same listener as onError. A 2xx reply with a null body
                        // reaches no listener method.
                        try {
                            listener.onSuccess(fromJson(type, body.string()))
                            Log.d("CoreApiService", "GET Request finished (200 OK): $url")
                        }
                        catch (e: Exception){
                            listener.onError(e.localizedMessage)
                        }
                    }
                } else {
                    // Try to recover from unauthorized call
                    if(response.code == 401 && !isRetry){
                        // Hands type, url and listener to the handler so the same GET can be
                        // rebuilt after recovery. The handler may start recovery or only join one
                        // already running.
                        Log.d("CoreApiService", "GET Request finished (401 Unauthorized): $url")
                        onUnauthorizedGetResponse(type, url, listener, useAuthentication)
                    }
                    else
                    {
                        // For example, a 500 reply gives "Unable to fetch from <url> - HTTP status
                        // code: 500". A 401 on a retry also ends here.
                        listener.onError("Unable to fetch from $url - HTTP status code: ${response.code}")
                        Log.d("CoreApiService", "GET Request finished (${response.code} Error): $url")
                    }
                }
            }
        })
    }

    /**
     * Builds its body inline, the same way setupPutRequest does, and parses the reply into T.
     * Unlike the GET, a 404 is reported through onFailed rather than onError, which lets callers
     * tell a missing item from other errors.
     */
    fun <T : Any> putToApiBase(type: KClass<T>, url: String, requestObject: Any, listener: OnResponseListener<T>, useAuthentication: Boolean = true, isRetry: Boolean = false) {
        Log.d("CoreApiService", "PUT Request: $url")

        // Create request body and add object
        // object -> json
        val JSON = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(JSON)

        // send json to server
        val request = Request.Builder()
            .url(baseAddress + url)
            .put(body)

        if(useAuthentication){
            request.addHeader("Authorization", "JWT ${this.jwt}")
                .addHeader("Content-Type", "application/json")
        }

        // Start call
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Okhttp", "OnFailure", e)
                listener.onError(e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                if(response.isSuccessful) {
                    // Handle response
                    val bodyJson = response.body
                    if(bodyJson != null){
                        try {
                            listener.onSuccess(fromJson(type, bodyJson.string()))
                            Log.d("CoreApiService", "PUT Request finished (200 OK): $url")
                        }
                        catch (e: Exception){
                            // Both failures to parse the reply and exceptions from the listener's
                            // onSuccess are logged with a stack trace and passed to onError.
                            listener.onError(e.localizedMessage)
                            Log.e("Okhttp", "Error parsing json", e)
                        }
                    }
                } else {
                    // Try to recover from unauthorized call
                    if(response.code == 401 && !isRetry){
                        Log.d("CoreApiService", "PUT Request finished (401 Unauthorized): $url")
                        // The 401 check runs before the 404 check, so a first-attempt 401 reaches
                        // onFailed only if the recovery fails.
                        onUnauthorizedPutResponse(type, url, requestObject, listener, useAuthentication)
                    }
                    else if(response.code == 404)
                    {
                        listener.onFailed("404 item not found")
                        Log.d("CoreApiService", "PUT Request finished (404 Not found): $url")
                    }
                    else
                    {
                        listener.onError("Unable to put to $url - HTTP status code: ${response.code}")
                        Log.d("CoreApiService", "PUT Request finished (${response.code} Error): $url")
                    }
                }
            }
        })
    }

    /**
     * Bodiless variant: any 2xx calls onSuccess() without reading the reply. It has no 401 branch
     * and no isRetry parameter, so a 401 is reported as onError with its status code and no
     * recovery starts.
     */
    fun putToApiBase(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean = true) {
        Log.d("CoreApiService", "PUT Request: $url")

        // Create request body and add object
        // object -> json
        val JSON = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(JSON)

        // send json to server
        val request = Request.Builder()
            .url(baseAddress + url)
            .put(body)

        if(useAuthentication){
            request.addHeader("Authorization", "JWT ${this.jwt}")
                .addHeader("Content-Type", "application/json")
        }

        // Start call
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Okhttp", "OnFailure", e)
                listener.onError(e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is not read, so it is closed here to free the connection.
                response.close()
                // The status code stays readable after close(), because closing releases only the
                // body stream.
                if(response.isSuccessful) {
                    // Handle response
                    try {
                        // Nothing is parsed here. The try catches only exceptions from the
                        // listener's own onSuccess, which are then passed to its onError.
                        listener.onSuccess()
                        Log.d("CoreApiService", "PUT Request finished (200 OK): $url")
                    }
                    catch (e: Exception){
                        listener.onError(e.localizedMessage)
                        Log.e("Okhttp", "Error parsing json", e)
                    }
                } else {
                    if(response.code == 404)
                    {
                        listener.onFailed("404 item not found")
                        Log.d("CoreApiService", "PUT Request finished (404 Not found): $url")
                    }
                    else
                    {
                        listener.onError("Unable to put to $url - HTTP status code: ${response.code}")
                        Log.d("CoreApiService", "PUT Request finished (${response.code} Error): $url")
                    }
                }
            }
        })
    }

    /**
     * Typed POST: a 2xx reply is parsed into T. The debug log prints the request object through
     * its toString, so whatever that method returns ends up in the log.
     */
    fun <T : Any> postToApiBase(type: KClass<T>, url: String, requestObject: Any, listener: OnResponseListener<T>, useAuthentication: Boolean = true, useCache: Boolean = false, isRetry: Boolean = false) {
        Log.d("CoreApiService", "POST Request: $url | Object: $requestObject")

        // Create request body and add object
        // object -> json
        val JSON = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(JSON)

        // send json to server
        val request = Request.Builder()
            .url(baseAddress + url)
            .post(body)

        if(useAuthentication){
            request.addHeader("Authorization", "JWT ${this.jwt}")
                .addHeader("Content-Type", "application/json")
        }

        // Start call
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Okhttp", "OnFailure", e)
                listener.onError(e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                if(response.isSuccessful) {
                    // Handle response
                    val bodyJson = response.body
                    // 204 No Content: nothing matched, e.g. no contact holds a NemID PID yet.
                    if(response.code == 204) listener.onError("NOCONTENT")
                    else if(bodyJson != null){
                        // A 2xx other than 204 is parsed here. A 204 is handled just above: it is
                        // reported through onError with the fixed text "NOCONTENT", never through
                        // onSuccess.
                        try {
                            listener.onSuccess(fromJson(type, bodyJson.string()))
                            Log.d("CoreApiService", "POST Request finished (200 OK): $url")
                        }
                        catch (e: Exception){
                            listener.onError(e.localizedMessage)
                            Log.e("Okhttp", "Error parsing json", e)
                        }
                    }
                } else {
                    // Try to recover from unauthorized call
                    if(response.code == 401 && !isRetry){
                        Log.d("CoreApiService", "POST Request finished (401 Unauthorized): $url")
                        // Passes type, object and listener along so the queued callback can repeat
                        // this exact POST with isRetry set.
                        onUnauthorizedPostResponse(type, url, requestObject, listener, useAuthentication)
                    }
                    else
                    {
                        listener.onError("Unable to post to $url - HTTP status code: ${response.code}")
                        Log.d("CoreApiService", "POST Request finished (${response.code} Error): $url")
                    }
                }
            }
        })
    }

    /**
     * Bodiless POST: any 2xx counts as success and the reply is closed unread. Unlike the bodiless
     * PUT, it joins token recovery on a first-attempt 401.
     */
    fun postToApiBase(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean = true, useCache: Boolean = false, isRetry: Boolean = false) {
        Log.d("CoreApiService", "POST Request: $url | Object: $requestObject")

        // Create request body and add object
        // object -> json
        val JSON = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(JSON)

        // send json to server
        val request = Request.Builder()
            .url(baseAddress + url)
            .post(body)

        if(useAuthentication){
            request.addHeader("Authorization", "JWT ${this.jwt}")
                .addHeader("Content-Type", "application/json")
        }

        // Start call
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Okhttp", "OnFailure", e)
                listener.onError(e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is not read, so it is closed here to free the connection.
                response.close()
                if(response.isSuccessful) {
                    // Handle response
                    try {
                        listener.onSuccess()
                        Log.d("CoreApiService", "POST Request finished (200 OK): $url")
                    }
                    catch (e: Exception){
                        listener.onError(e.localizedMessage)
                        Log.e("Okhttp", "Error parsing json", e)
                    }
                } else {
                    // Try to recover from unauthorized call
                    if(response.code == 401 && !isRetry){
                        Log.d("CoreApiService", "POST Request finished (401 Unauthorized): $url")
                        // No type is passed, so this resolves to the OnEmptyResponseListener
                        // overload, whose retry calls this same method with isRetry true.
                        onUnauthorizedPostResponse(url, requestObject, listener, useAuthentication)
                    }
                    else
                    {
                        listener.onError("Unable to post to $url - HTTP status code: ${response.code}")
                        Log.d("CoreApiService", "POST Request finished (${response.code} Error): $url")
                    }
                }
            }
        })
    }

    /**
     * DELETE whose listener receives onSuccess(true) for every 2xx. Other outcomes go to onError,
     * or to onFailed after a failed recovery, so this method never delivers false.
     */
    fun deleteToApiBase(url: String, requestObject: Any, listener: OnResponseListener<Boolean>, useAuthentication: Boolean = true, isRetry: Boolean = false) {
        Log.d("CoreApiService", "DELETE Request: $url")

        // Create request body and add object
        // object -> json
        val JSON = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(JSON)

        // send json to server
        val request = Request.Builder()
            .url(baseAddress + url)
            .delete(body)

        if(useAuthentication){
            request.addHeader("Authorization", "JWT ${this.jwt}")
                .addHeader("Content-Type", "application/json")
        }

        // Start call
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Okhttp", "OnFailure", e)
                listener.onError(e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is not read, so it is closed here to free the connection.
                response.close()
                if(response.isSuccessful) {
                    // Handle response
                    try {
                        listener.onSuccess(true)
                        Log.d("CoreApiService", "DELETE Request finished (200 OK): $url")
                    }
                    catch (e: Exception){
                        listener.onError(e.localizedMessage)
                        Log.e("Okhttp", "Error parsing json", e)
                    }
                } else {
                    // Try to recover from unauthorized call
                    if(response.code == 401 && !isRetry){
                        Log.d("CoreApiService", "DELETE Request finished (401 Unauthorized): $url")
                        // Resolves to the handler taking OnResponseListener<Boolean>, so the retry
                        // calls this same Boolean DELETE again.
                        onUnauthorizedDeleteResponse(url, requestObject, listener, useAuthentication)
                    }
                    else
                    {
                        listener.onError("Unable to delete to $url - HTTP status code: ${response.code}")
                        Log.d("CoreApiService", "DELETE Request finished (${response.code} Error): $url")
                    }
                }
            }
        })
    }

    /**
     * Same steps as the Boolean DELETE, but the listener's onSuccess takes no argument. The
     * request object is still sent as a JSON body.
     */
    fun deleteToApiBase(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean = true, isRetry: Boolean = false) {
        Log.d("CoreApiService", "DELETE Request: $url")

        // Create request body and add object
        // object -> json
        val JSON = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(JSON)

        // send json to server
        val request = Request.Builder()
            .url(baseAddress + url)
            .delete(body)

        if(useAuthentication){
            request.addHeader("Authorization", "JWT ${this.jwt}")
                .addHeader("Content-Type", "application/json")
        }

        // Start call
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Okhttp", "OnFailure", e)
                listener.onError(e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is not read, so it is closed here to free the connection.
                response.close()
                if(response.isSuccessful) {
                    // Handle response
                    try {
                        listener.onSuccess()
                        Log.d("CoreApiService", "DELETE Request finished (200 OK): $url")
                    }
                    catch (e: Exception){
                        listener.onError(e.localizedMessage)
                        Log.e("Okhttp", "Error parsing json", e)
                    }
                } else {
                    // Try to recover from unauthorized call
                    if(response.code == 401 && !isRetry){
                        Log.d("CoreApiService", "DELETE Request finished (401 Unauthorized): $url")
                        // Resolves to the OnEmptyResponseListener handler, whose retry calls this
                        // overload with isRetry true.
                        onUnauthorizedDeleteResponse(url, requestObject, listener, useAuthentication)
                    }
                    else
                    {
                        listener.onError("Unable to delete to $url - HTTP status code: ${response.code}")
                        Log.d("CoreApiService", "DELETE Request finished (${response.code} Error): $url")
                    }
                }
            }
        })
    }

    /**
     * The queued callback either retries the GET with the new token or forwards the recovery
     * failure. It is queued before a recovery may start, so it is included even if recovery
     * completes at once. A retry that gets a 401 again reports it through onError and starts no
     * new recovery.
     */
    @Synchronized
    fun <T : Any> onUnauthorizedGetResponse(type: KClass<T>, url: String, listener: OnResponseListener<T>, useAuthentication: Boolean) {
        // getUpdatedJWTUrl writes the token passed to onSuccess only into a jwt= query parameter.
        // The retry's Authorization header comes from the jwt field, read when the retry request
        // is rebuilt.
        awaitingUnauthorizedCalls.add(object: OnRecoverUnauthorizedListener{
            override fun onSuccess(jwt: String) {
                // Update url to use new JWT
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                getFromApiBase(type, updatedUrl, listener, useAuthentication, isRetry = true)
            }

            override fun onFailed(message: String) {
                // JWT could not be recovered
                listener.onFailed(message)
            }
        })

        // Only a caller that finds the flag clear starts recovery. Later 401s, even from other
        // request types, join the same queue and are all served by that one outcome.
        if(!isRecoveringFromUnauthorizedCall){
            isRecoveringFromUnauthorizedCall = true
            // The outcome is routed to the synchronized handlers, which serve the whole queue, not
            // only this request. recoverUnauthorized runs while this method still holds the lock.
            recoverUnauthorized(object: OnRecoverUnauthorizedListener{
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Same queue-then-maybe-recover steps as onUnauthorizedGetResponse. The queued retry
     * serialises the same requestObject again and sends it to the updated url with isRetry true.
     */
    @Synchronized
    fun <T : Any> onUnauthorizedPutResponse(type: KClass<T>, url: String, requestObject: Any, listener: OnResponseListener<T>, useAuthentication: Boolean) {
        awaitingUnauthorizedCalls.add(object: OnRecoverUnauthorizedListener{
            override fun onSuccess(jwt: String) {
                // Update url to use new JWT
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                putToApiBase(type, updatedUrl, requestObject, listener, useAuthentication, isRetry = true)
            }

            override fun onFailed(message: String) {
                // JWT could not be recovered
                listener.onFailed(message)
            }
        })

        if(!isRecoveringFromUnauthorizedCall){
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object: OnRecoverUnauthorizedListener{
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Bodiless PUT handler. Its retry calls the bodiless putToApiBase, which has no isRetry
     * parameter.
     */
    @Synchronized
    fun onUnauthorizedPutResponse(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean) {
        awaitingUnauthorizedCalls.add(object: OnRecoverUnauthorizedListener{
            override fun onSuccess(jwt: String) {
                // Update url to use new JWT
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                putToApiBase(updatedUrl, requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                // JWT could not be recovered
                listener.onFailed(message)
            }
        })

        if(!isRecoveringFromUnauthorizedCall){
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object: OnRecoverUnauthorizedListener{
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Typed POST handler. The queued retry repeats the POST with the same type, object and
     * listener, and a failed recovery reaches listener.onFailed.
     */
    @Synchronized
    fun <T : Any> onUnauthorizedPostResponse(type: KClass<T>, url: String, requestObject: Any, listener: OnResponseListener<T>, useAuthentication: Boolean) {
        awaitingUnauthorizedCalls.add(object: OnRecoverUnauthorizedListener{
            override fun onSuccess(jwt: String) {
                // Update url to use new JWT
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                postToApiBase(type, updatedUrl, requestObject, listener, useAuthentication, isRetry = true)
            }

            override fun onFailed(message: String) {
                // JWT could not be recovered
                listener.onFailed(message)
            }
        })

        if(!isRecoveringFromUnauthorizedCall){
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object: OnRecoverUnauthorizedListener{
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Handler used by the bodiless postToApiBase. Its retry sets isRetry, so a second 401 ends in
     * onError rather than another recovery.
     */
    @Synchronized
    fun onUnauthorizedPostResponse(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean) {
        awaitingUnauthorizedCalls.add(object: OnRecoverUnauthorizedListener{
            override fun onSuccess(jwt: String) {
                // Update url to use new JWT
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                postToApiBase(updatedUrl, requestObject, listener, useAuthentication, isRetry = true)
            }

            override fun onFailed(message: String) {
                // JWT could not be recovered
                listener.onFailed(message)
            }
        })

        if(!isRecoveringFromUnauthorizedCall){
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object: OnRecoverUnauthorizedListener{
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Handler for the Boolean DELETE. A failed recovery is reported through onFailed, never as
     * onSuccess(false).
     */
    @Synchronized
    fun onUnauthorizedDeleteResponse(url: String, requestObject: Any, listener: OnResponseListener<Boolean>, useAuthentication: Boolean) {
        awaitingUnauthorizedCalls.add(object: OnRecoverUnauthorizedListener{
            override fun onSuccess(jwt: String) {
                // Update url to use new JWT
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                deleteToApiBase(updatedUrl, requestObject, listener, useAuthentication, isRetry = true)
            }

            override fun onFailed(message: String) {
                // JWT could not be recovered
                listener.onFailed(message)
            }
        })

        if(!isRecoveringFromUnauthorizedCall){
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object: OnRecoverUnauthorizedListener{
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Handler for the bodiless DELETE; it follows the same queue-then-maybe-recover steps as the
     * others.
     */
    @Synchronized
    fun onUnauthorizedDeleteResponse(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean) {
        awaitingUnauthorizedCalls.add(object: OnRecoverUnauthorizedListener{
            override fun onSuccess(jwt: String) {
                // Update url to use new JWT
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                deleteToApiBase(updatedUrl, requestObject, listener, useAuthentication, isRetry = true)
            }

            override fun onFailed(message: String) {
                // JWT could not be recovered
                listener.onFailed(message)
            }
        })

        if(!isRecoveringFromUnauthorizedCall){
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object: OnRecoverUnauthorizedListener{
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Swaps a jwt= query parameter for the new token, matching case-insensitively. For
     * "/items?JWT=abc&page=2" with token "xyz", the lowercased url has "jwt=" at the same index,
     * so oldJwt is "JWT=abc&page=2". Cutting at "&" gives "JWT=abc", and the case-insensitive
     * replace returns "/items?jwt=xyz&page=2". A url without jwt= comes back unchanged.
     */
    private fun getUpdatedJWTUrl(url: String, jwt: String):String {
        var newUrl = url

        if(newUrl.lowercase().contains("jwt=")){
            // Get jwt in url
            var oldJwt: String = newUrl.substring(newUrl.lowercase().indexOf("jwt="))
            // With no "&" the parameter is the last one, so it runs to the end of the url.
            if(oldJwt.contains("&")){
                oldJwt = oldJwt.substring(0, oldJwt.indexOf("&"))
            }

            newUrl = newUrl.replace(oldJwt, "jwt=$jwt", true)
        }

        return newUrl
    }
    /**
     * Runs on whatever thread the subclass reports success from. Each queued callback only builds
     * and enqueues a new call, so the loop finishes quickly. A first-attempt 401 arriving
     * meanwhile waits for the lock and then starts a fresh recovery.
     */
    @Synchronized
    private fun onUnauthorizedRecoverSuccess(jwt: String){
        Log.d("CoreApiService", "Recovering from unauthorized response (SUCCESS). ${awaitingUnauthorizedCalls.size} calls awaiting.")

        // Notify awating calls that we recovered succesfully
        for(listener in awaitingUnauthorizedCalls){
            listener.onSuccess(jwt)
        }

        // Clear awaiting calls
        awaitingUnauthorizedCalls.clear()
        // Resetting the flag inside the lock, after the queue is emptied, lets the next
        // first-attempt 401 start a new recovery with an empty queue.
        isRecoveringFromUnauthorizedCall = false
    }

    /**
     * Failure counterpart of onUnauthorizedRecoverSuccess: every queued request gets onFailed with
     * the subclass's message, and none is retried.
     */
    @Synchronized
    private fun onUnauthorizedRecoverFailed(message: String){
        Log.d("CoreApiService", "Recovering from unauthorized response (FAILED). ${awaitingUnauthorizedCalls.size} calls awaiting.")

        // Notify awaiting calls that recovery failed
        for(listener in awaitingUnauthorizedCalls){
            listener.onFailed(message)
        }

        // Clear awaiting calls
        awaitingUnauthorizedCalls.clear()
        // Without this reset the flag would stay set, and every later 401 would only be queued and
        // never answered.
        isRecoveringFromUnauthorizedCall = false
    }

    /**
     * Subclasses obtain a new token and must call onSuccess or onFailed on the given listener.
     * Until they do, the flag stays set and every queued or later 401 request waits, with no
     * timeout. This is called while a handler's lock is held, so blocking here stalls other
     * threads reporting a 401.
     */
    abstract fun recoverUnauthorized(listener: OnRecoverUnauthorizedListener)

    /* CACHING STUFF */
    fun wipeCache(){
        // Deletes every stored response from the client's cache, so a later useCache GET cannot be
        // answered from earlier data. Does nothing when no cache was created.
        cache?.evictAll()
    }
}
