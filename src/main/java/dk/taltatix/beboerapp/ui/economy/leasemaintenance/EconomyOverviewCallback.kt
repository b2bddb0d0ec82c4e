/*
 * Receives the result of the economy overview request and pushes it into the shared view model. A
 * success stores the overview both in the view model and in the memory cache. Failure and error
 * both set the same user-facing message, and every outcome clears isRefreshing so the refresh
 * indicator stops.
 */
package dk.taltatix.beboerapp.ui.economy.leasemaintenance

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

class EconomyOverviewCallback(private val activity: Activity, private val viewModel: LeaseMaintenanceViewModel): CoreApiService.OnResponseListener<EconomyOverview> {
    override fun onFailed(message: String) {
        Log.w("LeaseRentViewModel", "Failed retrieving economy overview: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse økonomi"
            viewModel.isRefreshing.value = false
        }
    }

    override fun onSuccess(result: EconomyOverview) {
        // LiveData values may only be assigned on the main thread, so every update is wrapped in
        // runOnUiThread.
        activity.runOnUiThread {
            viewModel.economyOverview.value = result
            MemoryCache.getInstance().economyOverview = result
            viewModel.isRefreshing.value = false
        }
    }

    override fun onError(message: String) {
        Log.w("LeaseRentViewModel", "Error retrieving messages: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse økonomi"
            viewModel.isRefreshing.value = false
        }
    }

}
