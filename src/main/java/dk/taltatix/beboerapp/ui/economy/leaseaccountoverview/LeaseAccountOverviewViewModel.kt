package dk.taltatix.beboerapp.ui.economy.leaseaccountoverview

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import dk.taltatix.beboerapp.utils.CoreAppService
import java.util.Calendar

/**
 * The rent account statements of this month and the 11 before (rentAccountList), and the next
 * month's statement when it is still to be paid (upcomingRentAccountStatement).
 */
class LeaseAccountOverviewViewModel : ViewModel() {
    val rentAccountList = MutableLiveData<RentAccountListModel?>()
    val upcomingRentAccountStatement = MutableLiveData<RentAccountModel?>(null)
    val failedMessage = MutableLiveData<String>()
    val isRefreshing = MutableLiveData(false)

    fun getLeaseAccountOverviewList(activity: Activity, context: Context) {
        isRefreshing.value = true
        val now = Calendar.getInstance()
        CoreAppService.instance.getRentAccountStatements(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
            LeaseAccountOverviewResponseListener(activity, this, context))
    }
}
