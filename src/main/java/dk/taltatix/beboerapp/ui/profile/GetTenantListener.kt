package dk.taltatix.beboerapp.ui.profile

import android.app.Activity
import android.util.Log

import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

/**
 * Handles the core API callback for tenant retrieval and updates UI state.
 *
 * @property activity Activity used to post UI updates.
 * @property model ProfileViewModel to update.
 */
class GetTenantListener(
    private val activity: Activity,
    private val model: ProfileViewModel
) : CoreApiService.OnResponseListener<Tenant> {

    /**
     * Logs failure, sets failure message and stops refresh.
     *
     * @param message Error message from API.
     */
    override fun onFailed(message: String) {
        Log.w("ProfileViewModel", "Failed retrieving tenant: $message")
        // The API callback may arrive off the main thread, and LiveData.value must be set on the
        // main thread, so every update is posted through runOnUiThread.
        activity.runOnUiThread {
            model.failedMessage.value = "Kunne ikke opdatere lejer"
            model.isRefreshing.value = false
        }
    }

    /**
     * Updates ViewModel and memory cache with tenant data.
     *
     * @param result Tenant returned from API.
     */
    override fun onSuccess(result: Tenant) {
        activity.runOnUiThread {
            model.tenant.value = result
            // The cache gets the same result as model.tenant, so both hold the latest tenant.
            MemoryCache.getInstance().tenant = result
            // Cleared on success so a message left by an earlier failed attempt no longer shows.
            model.failedMessage.value = ""
            model.isRefreshing.value = false
        }
    }

    /**
     * Updates failure message and stops refresh on error.
     *
     * @param message Error message from API.
     */
    override fun onError(message: String) {
        Log.w("ProfileViewModel", "Error retrieving tenant: $message")
        activity.runOnUiThread {
            model.failedMessage.value = "Kunne ikke opdatere lejer"
            model.isRefreshing.value = false
        }
    }
}
