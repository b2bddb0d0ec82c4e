/*
 * Holds the tenant's application list with loading and error state; getApplications raises the
 * refresh flag and hands this view model to ApplicationsResponseListener for the answer.
 */
package dk.taltatix.beboerapp.ui.selfservice.myapplications

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.utils.CoreAppService

class MyApplicationsViewModel : ViewModel() {
    val applicationsList = MutableLiveData<ApplicationListModel>()
    val failedMessage = MutableLiveData<String>()
    val isRefreshing = MutableLiveData<Boolean>()

    fun getApplications(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getTenantApplications(ApplicationsResponseListener(activity, this))
    }
}
