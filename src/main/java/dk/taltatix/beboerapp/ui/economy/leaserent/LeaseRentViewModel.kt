/*
 * Loads the economy overview for the rent screen through CoreAppService. It raises isRefreshing
 * and leaves the answer to EconomyOverviewCallback.
 */
package dk.taltatix.beboerapp.ui.economy.leaserent

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview
import dk.taltatix.beboerapp.utils.CoreAppService

class LeaseRentViewModel : ViewModel() {
    val economyOverview = MutableLiveData<EconomyOverview?>()
    val failedMessage = MutableLiveData<String>()
    val isRefreshing = MutableLiveData(false)

    fun getEconomyOverviewData(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getEconomyOverview(EconomyOverviewCallback(activity, this))
    }
}
