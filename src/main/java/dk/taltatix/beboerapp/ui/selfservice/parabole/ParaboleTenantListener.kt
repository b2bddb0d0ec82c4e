/*
 * Delivers the result of a tenant request to ParaboleViewModel, running every update inside
 * runOnUiThread. Success sets the model's tenant, mirrors it into MemoryCache, clears the failure
 * text and ends refreshing. Failure and error share the same handling: a log line, the same
 * failure text and the end of refreshing.
 */
package dk.taltatix.beboerapp.ui.selfservice.parabole

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

class ParaboleTenantListener(private val activity: Activity, private val model: ParaboleViewModel): CoreApiService.OnResponseListener<Tenant> {
    override fun onFailed(message: String) {
        Log.w("ParaboleViewModel", "Failed retrieving tenant: $message")
        activity.runOnUiThread {
            model.failedMessage.value = "Kunne ikke opdatere lejer"
            model.isRefreshing.value = false
        }
    }

    override fun onSuccess(result: Tenant) {
        activity.runOnUiThread {
            model.tenant.value = result
            // The cached tenant is replaced on each success, so MemoryCache holds the latest
            // fetched value.
            MemoryCache.getInstance().tenant = result
            model.failedMessage.value = ""
            model.isRefreshing.value = false
        }
    }

    override fun onError(message: String) {
        Log.w("ParaboleViewModel", "Error retrieving tenant: $message")
        activity.runOnUiThread {
            model.failedMessage.value = "Kunne ikke opdatere lejer"
            model.isRefreshing.value = false
        }
    }


}
