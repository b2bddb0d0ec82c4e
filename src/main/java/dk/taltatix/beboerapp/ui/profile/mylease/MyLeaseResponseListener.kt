package dk.taltatix.beboerapp.ui.profile.mylease

import android.app.Activity
import android.util.Log

import dk.taltatix.beboerapp.models.lease.MyLeaseVM
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.MemoryCache

/**
 * MyLeaseResponseListener is an implementation of the [ApiService.OnResponseListener] interface
 * that handles the response from the API for fetching the user's lease data (MyLeaseVM).
 * It updates the [MyLeaseViewModel] and the memory cache with the retrieved data or handles errors.
 *
 * @property activity The Activity from which the API call was made, used for UI updates and context management.
 * @property model The [MyLeaseViewModel] that holds the state of the lease data and is updated with the response.
 */
class MyLeaseResponseListener(private val activity: Activity, private val model: MyLeaseViewModel): ApiService.OnResponseListener<MyLeaseVM> {

    /**
     * Called when the lease data is successfully retrieved. Updates the [MyLeaseViewModel] and stores the result in the memory cache.
     *
     * @param result The [MyLeaseVM] result returned from the API.
     */
    override fun onSuccess(result: MyLeaseVM) {
        // LiveData.value may only be set on the main thread, so the update is posted there.
        activity.runOnUiThread {
            model.myLeaseVM.value = result
            // The cache is updated as well, so a newly created MyLeaseViewModel starts from this
            // result in its init.
            MemoryCache.getInstance().myLeaseVM = result
        }
    }

    /**
     * Called when the API call fails to retrieve the lease data. Logs the failure message.
     *
     * @param message The failure message returned from the API.
     */
    override fun onFailed(message: String) {
        // Failure only logs. myLeaseVM keeps its old value, so with nothing cached setupView never
        // binds and the progress bar stays visible.
        Log.w("MyLeaseViewModel","Failed retrieving MyLeaseVM: $message")
    }

    /**
     * Called when an error occurs during the retrieval of the lease data. Logs the error message.
     *
     * @param message The error message returned from the API.
     */
    override fun onError(message: String) {
        // Handled exactly like onFailed, including the same log text.
        Log.w("MyLeaseViewModel","Failed retrieving MyLeaseVM: $message")
    }
}
