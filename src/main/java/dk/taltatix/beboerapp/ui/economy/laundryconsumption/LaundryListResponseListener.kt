package dk.taltatix.beboerapp.ui.economy.laundryconsumption

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

/**
 * Service listener for laundry data response events
 *
 * @param activity Current activity
 * @param viewModel Bound [ViewModel] for response data binding
 */
class LaundryListResponseListener(
	private val activity: Activity,
	private val viewModel: LaundryConsumptionViewModel
) : CoreApiService.OnResponseListener<LaundryListModel> {

	/**
	 * Request completed successfully.
	 *
	 * @param result The response data
	 */
	override fun onSuccess(result: LaundryListModel) {
		// LiveData values may only be set on the main thread, and this callback can arrive on
		// another thread.
		activity.runOnUiThread {
			viewModel.laundryList.value = result
			MemoryCache.getInstance().laundryList = result
			// An empty result gets a "no postings" message so the empty state shows. A non-empty
			// result clears the message.
			viewModel.failedMessage.value =
				if ((viewModel.laundryList.value?.size ?: 0) == 0) activity.applicationContext.getString(R.string.no_laundry_postings) else ""
			// Set last so the isRefreshing observer reads the new list and message.
			viewModel.isRefreshing.value = false
		}
	}

	/**
	 * Request failed.
	 *
	 * @param message Failed reason
	 */
	override fun onFailed(message: String) {
		Log.w("LaundryConsumptionVM", "Failed retrieving laundy consumptions: $message")
		activity.runOnUiThread {
			// The previously loaded list is kept; only the message and refresh state change.
			viewModel.failedMessage.value = "Kunne ikke indlæse vaskeri posteringer"
			viewModel.isRefreshing.value = false
		}
	}

	/**
	 * Request errored.
	 *
	 * @param message Error message
	 */
	override fun onError(message: String) {
		Log.w("LaundryConsumptionVM", "Failed retrieving laundy consumptions: $message")
		activity.runOnUiThread {
			viewModel.failedMessage.value = "Kunne ikke indlæse vaskeri posteringer"
			viewModel.isRefreshing.value = false
		}
	}
}
