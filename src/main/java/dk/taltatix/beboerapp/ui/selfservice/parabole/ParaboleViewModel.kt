/*
 * Holds the satellite dish application's state: the tenant, loading and error flags, the
 * conditions text from the session settings, and whether the conditions were accepted. Acceptance
 * alone decides whether the page is fulfilled and which message shows, and submission carries no
 * form data, only the listener.
 */
package dk.taltatix.beboerapp.ui.selfservice.parabole

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession

class ParaboleViewModel : ViewModel() {
    val tenant = MutableLiveData<Tenant>()
    val failedMessage = MutableLiveData<String>()
    val isRefreshing = MutableLiveData<Boolean>()
    val information: String = UserSession.getInstance().settings.selfServiceSettings.satelliteDishSettings.information
    private var hasAccepted = false

    fun getTenant(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getTenant(ParaboleTenantListener(activity, this))
    }

    fun setHasAccepted(accepted: Boolean) {
        hasAccepted = accepted
    }

    fun isPageConditionsFulfilled(): Boolean = hasAccepted

    fun getPageConditionsMessage(activity: Activity): String =
        activity.getString(if (hasAccepted) R.string.selfservice_wait_for_content else R.string.selfservice_accept_conditions)

    fun submitApplication(listener: CoreApiService.OnResponseListener<Boolean>) {
        CoreAppService.instance.submitSatelliteDishApplication(listener)
    }
}
