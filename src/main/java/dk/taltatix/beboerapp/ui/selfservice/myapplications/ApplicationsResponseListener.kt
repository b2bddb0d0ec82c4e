/*
 * Receives the outcome of an applications request and writes it into the view model's LiveData on
 * the UI thread. A success stores the list in the view model and in MemoryCache and clears the
 * failure message. An error or a failure logs the message and sets a fixed Danish failure text.
 */
package dk.taltatix.beboerapp.ui.selfservice.myapplications

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

class ApplicationsResponseListener(
    private val activity: Activity,
    private val viewModel: MyApplicationsViewModel
) : CoreApiService.OnResponseListener<ApplicationListModel> {
    override fun onSuccess(result: ApplicationListModel) {
        activity.runOnUiThread {
            viewModel.applicationsList.value = result
            MemoryCache.getInstance().setApplicationListModel(result)
            viewModel.failedMessage.value = ""
            // isRefreshing is set last because the fragment's isRefreshing observer reads
            // failedMessage and the list when it fires, so the other values must already be in
            // place.
            viewModel.isRefreshing.value = false
        }
    }

    override fun onError(message: String) {
        Log.w(TAG, "Error retrieving documents: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse ansøgninger"
            // Both error paths keep the previously shown list and only set the message and stop
            // the refresh indicator.
            viewModel.isRefreshing.value = false
        }
    }

    override fun onFailed(message: String) {
        Log.w(TAG, "Failed retrieving documents: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse ansøgninger"
            viewModel.isRefreshing.value = false
        }
    }

    companion object {
        const val TAG: String = "MyApplicationsViewModel"
    }
}
