package dk.taltatix.beboerapp.utils

import com.google.gson.JsonObject
import dk.taltatix.beboerapp.models.nemid.NemIdResult

/**
 * The NemID exchange through the tenant API: the parameters for the NemID web client (handed on as
 * raw JSON text), and the PID that a signed response stands for.
 */
class NemIdService : CoreApiService("https://{env}tenantapi.example") {

    companion object {
        private val service: NemIdService by lazy { NemIdService() }

        fun getInstance(): NemIdService = service
    }

    override fun recoverUnauthorized(listener: OnRecoverUnauthorizedListener) {
        CoreAppService.instance.recoverUnauthorized(listener)
    }

    fun getNemIdParameters(useTestEnvironment: Boolean, canDeeplink: Boolean, listener: OnResponseListener<String>) {
        postToApiBase(JsonObject::class, "/V1/NemId/GetNemIdParameters",
            mapOf("useTestEnvironment" to useTestEnvironment, "canDeeplink" to canDeeplink), object : OnResponseListener<JsonObject> {
                override fun onSuccess(result: JsonObject) = listener.onSuccess(result.toString())
                override fun onError(message: String) = listener.onError(message)
                override fun onFailed(message: String) = listener.onFailed(message)
            }, false)
    }

    fun getUnikUserFromPID(result: NemIdResult, listener: OnResponseListener<String>) {
        postToApiBase(String::class, "/V1/NemId/GetUnikUserFromPID", result, listener, false)
    }
}
