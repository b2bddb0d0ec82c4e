/*
 * Applies the result of an economy overview request to LeaseRentViewModel, doing all view model
 * updates inside activity.runOnUiThread. Every outcome clears isRefreshing. Success publishes the
 * overview to the view model and to MemoryCache. Failure and error set the same failure message
 * and differ only in their log text.
 */
package dk.taltatix.beboerapp.ui.economy.leaserent

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

internal class EconomyOverviewCallback(
    private val activity: Activity,
    private val viewModel: LeaseRentViewModel
) : CoreApiService.OnResponseListener<EconomyOverview> {

    override fun onFailed(message: String) {
        Log.w("LeaseRentViewModel", "Failed retrieving economy overview: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse økonomi"
            viewModel.isRefreshing.value = false
        }
    }

    override fun onSuccess(result: EconomyOverview) {
        activity.runOnUiThread {
            // LeaseRentFragment observes economyOverview as LiveData and builds its views for each
            // non-null value; setting value on LiveData has to happen on the main thread.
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
