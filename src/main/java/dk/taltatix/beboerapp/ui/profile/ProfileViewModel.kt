package dk.taltatix.beboerapp.ui.profile

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache

class ProfileViewModel : ViewModel() {
    /** Seeded from the cache, so a tenant loaded before shows without waiting for the network. */
    val tenant = MutableLiveData<Tenant?>(MemoryCache.getInstance().tenant)
    val failedMessage = MutableLiveData<String>()
    val isRefreshing = MutableLiveData<Boolean>()

    fun getTenant(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getTenant(GetTenantListener(activity, this))
    }

    /** Sends the contact details with the tenant's answer to the e-mail consent. */
    fun updateTenant(activity: Activity, telephone: String, mobile: String, email: String, confirmed: Boolean) {
        isRefreshing.value = true
        CoreAppService.instance.updateTenant(telephone, mobile, email, confirmed,
            UpdateTenantListener(activity, this, telephone, mobile, email))
    }

    /** Keeps the saved contact details in the loaded tenant and the cache until the reload answers. */
    @Suppress("UNUSED_PARAMETER")
    fun saveTenantToLocalStorage(activity: Activity, telephone: String, mobile: String, email: String) {
        val current = tenant.value ?: return
        current.telephone = telephone
        current.mobile = mobile
        current.email = email
        tenant.value = current
        MemoryCache.getInstance().tenant = current
    }
}
