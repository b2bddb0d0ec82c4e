package dk.taltatix.beboerapp.ui.profile

import android.app.Activity
import android.util.Log

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.utils.CoreApiService

/**
 * UpdateTenantListener is an OnResponseListener implementation for handling the response of updating a Tenant entity.
 * It updates the UI accordingly and handles success, failure, and error scenarios.
 * This listener also refreshes the Tenant information after a successful update.
 *
 * @param activity The Activity context in which the listener is handling the response.
 * @param model The ProfileViewModel associated with the update, used for updating UI components and managing tenant data.
 * @param telephone The new telephone number to be set for the tenant.
 * @param mobile The new mobile number to be set for the tenant.
 * @param email The new email address to be set for the tenant.
 */
class UpdateTenantListener(
    private val activity: Activity,
    private val model: ProfileViewModel,
    private val telephone: String,
    private val mobile: String,
    private val email: String
) : CoreApiService.OnResponseListener<Boolean> {

    /**
     * Handles the failed response from the API after attempting to update a tenant.
     *
     * @param message The error message received from the API.
     */
    override fun onFailed(message: String) {
        Log.w("ProfileViewModel", "Failed updating tenant: $message")
        activity.runOnUiThread {
            // onFailed and onError show the same localized message; the API's own message goes
            // only to the log.
            model.failedMessage.value = activity.getString(R.string.update_tenant_failed)
            model.isRefreshing.value = false
        }
    }

    /**
     * Called when the API operation to update the tenant succeeds.
     * It updates the local storage with the new contact information and triggers a refresh of the Tenant data in the UI.
     *
     * @param result The result of the API operation.
     */
    override fun onSuccess(result: Boolean) {
        // State changes are posted to the main thread because LiveData.value may only be set
        // there.
        activity.runOnUiThread {
            model.failedMessage.value = ""
            // isRefreshing is cleared before the follow-up fetch below is started.
            model.isRefreshing.value = false
            // Local storage gets the values this listener was built with, not anything from
            // result. result is never read, so true and false both take this path.
            model.saveTenantToLocalStorage(activity, telephone, mobile, email)
            // Reloads the tenant so model.tenant reflects the server's copy after the update, not
            // only the locally saved values.
            model.getTenant(activity)
        }
    }

    /**
     * Handles the error response from the API when attempting to update a tenant.
     *
     * @param message The error message received from the API.
     */
    override fun onError(message: String) {
        Log.w("ProfileViewModel", "Error updating tenant: $message")
        activity.runOnUiThread {
            model.failedMessage.value = activity.getString(R.string.update_tenant_failed)
            model.isRefreshing.value = false
        }
    }
}
