package dk.taltatix.beboerapp.ui.selfservice

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.CoreApiService

/**
 * State of an animal application (conditions page + form page): the conditions, whether they are
 * accepted, and the tenant shown on the form.
 */
abstract class AnimalViewModel<T : Any>(val information: String) : ViewModel() {
    var hasAccepted = false
    val tenant = MutableLiveData<Tenant>()
    val failedMessage = MutableLiveData<String>()
    val isRefreshing = MutableLiveData<Boolean>()

    abstract fun getTenant(activity: Activity)

    abstract fun submitApplication(application: T, listener: CoreApiService.OnResponseListener<Boolean>)
}
