/*
 * Receives the latest-task request result: every outcome clears the loading flag on the UI thread,
 * but only success stores a task, so after a failure the fragment shows whatever latestTask
 * already held, or its empty view.
 */
package dk.taltatix.beboerapp.ui.home

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.utils.ApiService

class LatestTaskListener(private val activity: Activity, private val viewModel: HomeViewModel) :
    ApiService.OnResponseListener<SlimTaskModel> {

    override fun onFailed(message: String) {
        Log.w("HomeViewModel", "Failed retrieving documents: $message")

        activity.runOnUiThread {
            viewModel.isRetrievingLatestTask.value = false
        }
    }

    override fun onSuccess(result: SlimTaskModel) {
        activity.runOnUiThread {
            // Set before the flag, because the fragment's flag observer reads latestTask when the
            // flag becomes false.
            viewModel.latestTask.value = result
            viewModel.isRetrievingLatestTask.value = false
        }
    }

    override fun onError(message: String) {
        Log.w("HomeViewModel", "Error retrieving types")
        activity.runOnUiThread { viewModel.isRetrievingLatestTask.value = false }
    }
}
