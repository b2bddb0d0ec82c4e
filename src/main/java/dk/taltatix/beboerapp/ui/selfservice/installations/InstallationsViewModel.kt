/*
 * Holds the installations application's state: the tenant, loading and error flags, and the
 * conditions text and installation types read once from the session settings. The page is
 * fulfilled once any type key is checked, and submission sends the checked keys as integers.
 */
package dk.taltatix.beboerapp.ui.selfservice.installations

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.settings.InstallationSettings
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession

class InstallationsViewModel : ViewModel() {
    val tenant = MutableLiveData<Tenant>()
    val failedMessage = MutableLiveData<String>()
    val isRefreshing = MutableLiveData<Boolean>()

    private val settings = UserSession.getInstance().settings.selfServiceSettings.installationSettings
    val information: String = settings.information
    val installationTypes: List<InstallationSettings.InstallationType> = settings.installationTypes
    /** Types the tenant writes; the endpoint takes ids only, so these are not sent. */
    val userInstallationTypes = mutableListOf<String>()
    /** Keys (ids as text) of the checked installation types. */
    val selectedInstallations = linkedSetOf<String>()
    val selectedUserInstallationTypes = linkedSetOf<Int>()

    val isPageConditionsFulfilled: Boolean get() = selectedInstallations.isNotEmpty()

    fun getTenant(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getTenant(InstallationsTenantListener(activity, this))
    }

    /**
     * Example: with nothing checked this returns the none-chosen string; with one key checked it
     * returns the wait-for-content string.
     */
    fun getPageConditionsMessage(activity: Activity): String =
        activity.getString(if (isPageConditionsFulfilled) R.string.selfservice_wait_for_content else R.string.selfservice_installations_none_chosen)

    fun submitApplication(listener: CoreApiService.OnResponseListener<Boolean>) {
        // linkedSetOf keeps check order and drops duplicates, so each id is sent once, in the
        // order it was checked; a key that is not an integer string makes toInt throw.
        CoreAppService.instance.submitInstallationApplication(ArrayList(selectedInstallations.map { it.toInt() }), listener)
    }
}
