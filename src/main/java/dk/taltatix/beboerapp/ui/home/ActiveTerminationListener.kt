/*
 * Receives the result of the active-termination request and stores it in the view model's
 * activeTermination value on the UI thread, where observers may touch views; failures and errors
 * are only logged and leave the previous value unchanged.
 */
package dk.taltatix.beboerapp.ui.home

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.models.ActiveTerminationModel
import dk.taltatix.beboerapp.utils.ApiService

class ActiveTerminationListener(private val activity: Activity, private val viewModel: HomeViewModel) :
    ApiService.OnResponseListener<ActiveTerminationModel> {
    override fun onSuccess(result: ActiveTerminationModel) {
        activity.runOnUiThread {
            viewModel.activeTermination.value = result
        }
    }

    override fun onFailed(message: String) {
        Log.w("HomeViewModel", "Failed retrieving active termination. $message")
    }

    override fun onError(message: String) {
        Log.w("HomeViewModel", "Error retrieving active termination. $message")
    }
}
