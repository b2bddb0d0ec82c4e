/*
 * Cat variant of AnimalViewModel. The conditions come from the session's cat settings, the tenant
 * is fetched through CatTenantListener, and applications go to the cat submit call.
 */
package dk.taltatix.beboerapp.ui.selfservice.cat

import android.app.Activity
import dk.taltatix.beboerapp.models.core.selfservice.CatApplication
import dk.taltatix.beboerapp.ui.selfservice.AnimalViewModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession

/**
 * The conditions text is read once, when the model is created, so the session must already hold
 * its settings.
 */
class CatViewModel : AnimalViewModel<CatApplication>(UserSession.getInstance().settings.selfServiceSettings.catSettings.information) {
    override fun getTenant(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getTenant(CatTenantListener(activity, this))
    }

    override fun submitApplication(application: CatApplication, listener: CoreApiService.OnResponseListener<Boolean>) {
        CoreAppService.instance.submitCatApplication(application, listener)
    }
}
