package dk.taltatix.beboerapp.ui.contact

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.ContactGroupListModel
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache

class ContactsViewModel : ViewModel() {
    /** Seeded from the cache, so the groups show at once when they were loaded before. */
    val contactGroups = MutableLiveData<ContactGroupListModel?>(MemoryCache.getInstance().contactGroups)
    val failedMessage = MutableLiveData<String?>()
    val isRefreshing = MutableLiveData<Boolean>()

    fun getContacts(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getContacts(ContactsGetContactsListener(activity, this))
    }
}
