/*
 * Queries the public DAWA address autocomplete service over OkHttp and turns the JSON reply into a
 * DawaAutoCompleteResultList delivered to an ApiService listener. A single client with fixed
 * timeouts is built when the shared instance is created, and searchAddresses enqueues one
 * asynchronous GET per call.
 */
package dk.taltatix.beboerapp.utils

import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResultList
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DawaService {


    /**
     * The client is built once in init with 60-second connect, write and read timeouts, and it is
     * reused for every search.
     */
    lateinit var client: OkHttpClient
    var baseAddress = "https://dawa.aws.dk"

    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        client = builder.build()
    }



    fun searchAddresses(query: String,
                        page: Int,
                        fuzzy: Boolean,
                        listener: ApiService.OnResponseListener<DawaAutoCompleteResultList>) {
        // Only the query text is URL-encoded. The page number goes in the side parameter, and
        // noformat and fuzzy are bare flags without values.
        var path = "/adresser/autocomplete?q=${Uri.encode(query)}&side=$page&noformat"
        if(fuzzy) {
            path += "&fuzzy"
        }
        Log.d("ApiService", "GET Request: $path")
        val request = Request.Builder().url("$baseAddress$path").build()
        // enqueue returns immediately, and both callbacks run on an OkHttp worker thread, so the
        // listener must switch threads itself before touching the UI.
        client.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError("$e")
            }

            override fun onResponse(call: Call, response: Response) {
                // The HTTP status is not checked. Any body that parses reaches onSuccess, and a
                // parse exception sends the exception text plus the raw body to onError.
                val body = response.body?.string()
                try {
                    val json = "$body"
                    val obj = fromJson<DawaAutoCompleteResultList>(json)
                    Log.d(TAG, "GET Response Success: $path\n$obj")
                    listener.onSuccess(obj)
                } catch (e: Exception) {
                    Log.w(TAG, "GET Response Error: $path\n$e\n$body")
                    listener.onError("$e\n$body")
                }
            }
        })
    }

    /**
     * The anonymous TypeToken subclass records the full reified type, so generic targets keep
     * their type arguments after erasure. A new Gson is created on each call.
     */
    inline fun <reified T> fromJson(json: String) : T {
        val gson = Gson()
        return gson.fromJson(json, object : TypeToken<T>() {}.type)
    }

    private object HOLDER {
        val INSTANCE = DawaService()
    }

    companion object {
        private const val TAG = "DawaService"
        val instance: DawaService by lazy { HOLDER.INSTANCE }
    }


}
