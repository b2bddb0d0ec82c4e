/*
 * Requests laundry statements through CoreAppService and leaves the answers to the listener
 * classes. getLaundryList asks for the current year and month, and getWidgetData for month 12 of a
 * chosen year.
 */
package dk.taltatix.beboerapp.ui.economy.laundryconsumption

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import dk.taltatix.beboerapp.utils.CoreAppService
import java.util.Calendar

/**
 * laundryList holds the 12 months up to now; laundryWidgetData the months of selectedYear, for the
 * bar chart.
 */
class LaundryConsumptionViewModel : ViewModel() {
    val laundryList = MutableLiveData<LaundryListModel?>()
    val laundryWidgetData = MutableLiveData<List<LaundryModel>>()
    val selectedYear = MutableLiveData<Int>()
    val failedMessage = MutableLiveData<String>()
    val isRefreshing = MutableLiveData(false)

    fun getLaundryList(activity: Activity) {
        isRefreshing.value = true
        val now = Calendar.getInstance()
        // Calendar months count from 0, so +1 gives 1 to 12; e.g. March is 2 and is sent as 3.
        CoreAppService.instance.getLaundryAccountStatements(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
            LaundryListResponseListener(activity, this))
    }

    fun getWidgetData(activity: Activity, year: Int) {
        // Does not set selectedYear; the listener keeps the answer only if selectedYear already
        // equals year.
        CoreAppService.instance.getLaundryAccountStatements(year, 12, LaundryWidgetResponseListener(activity, this, year))
    }
}
