/*
 * Starts the maintenance postings request and the economy overview request through CoreAppService.
 * The callback classes receive each answer, and this view model only holds the LiveData they
 * write.
 */
package dk.taltatix.beboerapp.ui.economy.leasemaintenance

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import dk.taltatix.beboerapp.utils.CoreAppService
import java.util.Calendar

/**
 * The inside-maintenance postings of the 12 months up to now, and the economy overview for the
 * balance; both loads share one refresh flag.
 */
class LeaseMaintenanceViewModel : ViewModel() {
    val leaseMaintenanceList = MutableLiveData<MaintenanceListModel?>()
    val economyOverview = MutableLiveData<EconomyOverview?>()
    val failedMessage = MutableLiveData<String>()
    val isRefreshing = MutableLiveData(false)

    fun getLeaseMaintenanceList(activity: Activity) {
        isRefreshing.value = true
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so +1 sends the month as 1 to 12; e.g. December, 11, is
        // sent as 12.
        CoreAppService.instance.getMaintenanceAccountStatements(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
            LeaseMaintenanceListCallback(activity, this))
    }

    fun getEconomyOverviewData(activity: Activity) {
        // Raises the same flag as the list load; clearing it is left to the callback classes.
        isRefreshing.value = true
        CoreAppService.instance.getEconomyOverview(EconomyOverviewCallback(activity, this))
    }
}
