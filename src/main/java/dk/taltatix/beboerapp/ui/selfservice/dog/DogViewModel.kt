/*
 * Connects the shared animal application flow to the dog endpoints. The conditions text is read
 * from the session's dog settings when the view model is built, tenant loading goes through
 * DogTenantListener, and submission goes through submitDogApplication.
 */
package dk.taltatix.beboerapp.ui.selfservice.dog

import android.app.Activity
import dk.taltatix.beboerapp.models.core.selfservice.DogApplication
import dk.taltatix.beboerapp.ui.selfservice.AnimalViewModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession

class DogViewModel : AnimalViewModel<DogApplication>(UserSession.getInstance().settings.selfServiceSettings.dogSettings.information) {
    override fun getTenant(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getTenant(DogTenantListener(activity, this))
    }

    override fun submitApplication(application: DogApplication, listener: CoreApiService.OnResponseListener<Boolean>) {
        CoreAppService.instance.submitDogApplication(application, listener)
    }
}
