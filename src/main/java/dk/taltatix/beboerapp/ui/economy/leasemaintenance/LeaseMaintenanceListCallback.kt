/*
 * Receives the result of the lease maintenance list request and applies it to the shared view
 * model on the UI thread. A success stores the list in the view model and the memory cache, then
 * derives failedMessage from the list's size. Failure and error both set the same load-error
 * message.
 */
package dk.taltatix.beboerapp.ui.economy.leasemaintenance

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

class LeaseMaintenanceListCallback(private val activity: Activity, private val viewModel: LeaseMaintenanceViewModel): CoreApiService.OnResponseListener<MaintenanceListModel> {
    override fun onSuccess(result: MaintenanceListModel) {
        activity.runOnUiThread {
            viewModel.leaseMaintenanceList.value = result
            MemoryCache.getInstance().maintenanceList = result
            // A list with entries clears the message; zero entries set the no-postings message,
            // which the fragment shows as its empty state.
            viewModel.failedMessage.value = if(viewModel.leaseMaintenanceList.value != null && viewModel.leaseMaintenanceList.value!!.size != 0) "" else "Du har ingen vedligeholdelses posteringer"
            // Set last, because the fragment's isRefreshing observer reads failedMessage to choose
            // whether to show the empty state.
            viewModel.isRefreshing.value = false
        }
    }

    override fun onFailed(message: String) {
        Log.w("LeaseMaintenanceVM", "Failed retrieving lease maintenance: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse vedligeholdelses posteringer"
            viewModel.isRefreshing.value = false
        }
    }

    override fun onError(message: String) {
        Log.w("LeaseMaintenanceVM", "Failed retrieving lease maintenance: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse vedligeholdelses posteringer"
            viewModel.isRefreshing.value = false
        }
    }
}
