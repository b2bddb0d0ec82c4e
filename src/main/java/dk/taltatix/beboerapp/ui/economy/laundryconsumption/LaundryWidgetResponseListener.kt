package dk.taltatix.beboerapp.ui.economy.laundryconsumption

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.utils.CoreApiService

/**
 * Hands the months of one year to the bar chart; an answer for a year no longer selected is
 * dropped.
 */
class LaundryWidgetResponseListener(
	private val activity: Activity,
	private val viewModel: LaundryConsumptionViewModel,
	private val year: Int
) : CoreApiService.OnResponseListener<LaundryListModel> {

	override fun onSuccess(result: LaundryListModel) {
		activity.runOnUiThread {
			if (viewModel.selectedYear.value == year) {
				viewModel.laundryWidgetData.value = result.filter { it.year == year }
			}
		}
	}

	override fun onFailed(message: String) {
		Log.w("LaundryConsumptionVM", "Failed retrieving laundry consumption of $year: $message")
	}

	override fun onError(message: String) = onFailed(message)
}
