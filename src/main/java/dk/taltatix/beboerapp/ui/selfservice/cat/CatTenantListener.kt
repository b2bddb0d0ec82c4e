/*
 * Delivers a tenant request's answer to CatViewModel on the UI thread, since the LiveData setValue
 * calls must run there. A success sets the tenant, puts it in MemoryCache and clears the failure
 * message; a failure or an error logs and shows the same message. Every outcome ends the refresh
 * indicator.
 */
package dk.taltatix.beboerapp.ui.selfservice.cat

import android.app.Activity
import android.util.Log

import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

class CatTenantListener(private val activity: Activity, private val model: CatViewModel) : CoreApiService.OnResponseListener<Tenant> {
    override fun onFailed(message: String) {
        Log.w(TAG, "Failed retrieving tenant: $message")
        activity.runOnUiThread(Runnable {
            model.failedMessage.setValue("Kunne ikke opdatere lejer")
            model.isRefreshing.setValue(false)
        })
    }

    override fun onSuccess(result: Tenant) {
        activity.runOnUiThread(Runnable {
            model.tenant.setValue(result)
            MemoryCache.getInstance().setTenant(result)
            // An empty string replaces any earlier failure message from a previous attempt.
            model.failedMessage.setValue("")
            model.isRefreshing.setValue(false)
        })
    }

    /**
     * This handles errors the same way as onFailed and differs only in the log text.
     */
    override fun onError(message: String) {
        Log.w(TAG, "Error retrieving tenant: $message")
        activity.runOnUiThread(Runnable {
            model.failedMessage.setValue("Kunne ikke opdatere lejer")
            model.isRefreshing.setValue(false)
        })
    }

    companion object {
        private const val TAG = "CatViewModel"
    }
}
