/*
 * Binds the shared animal application flow to the other-animals endpoints. The conditions text
 * comes from the session's other-animals settings, read once at construction; tenant loading goes
 * through OtherAnimalsTenantListener with the refresh flag raised first; submission goes through
 * submitOtherAnimalsApplication.
 */
package dk.taltatix.beboerapp.ui.selfservice.otheranimals

import android.app.Activity
import dk.taltatix.beboerapp.models.core.selfservice.OtherAnimalApplication
import dk.taltatix.beboerapp.ui.selfservice.AnimalViewModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession

class OtherAnimalsViewModel : AnimalViewModel<OtherAnimalApplication>(UserSession.getInstance().settings.selfServiceSettings.otherAnimalsSettings.information) {
    override fun getTenant(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getTenant(OtherAnimalsTenantListener(activity, this))
    }

    override fun submitApplication(application: OtherAnimalApplication, listener: CoreApiService.OnResponseListener<Boolean>) {
        CoreAppService.instance.submitOtherAnimalsApplication(application, listener)
    }
}
