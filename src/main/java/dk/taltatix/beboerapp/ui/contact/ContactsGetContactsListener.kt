/*
 * Delivers the contacts API response into ContactsViewModel on the activity's UI thread, because
 * LiveData values set through .value must be assigned on the main thread. On success the groups
 * are stored both in the view model and in MemoryCache, and the failure message is cleared to an
 * empty string. Failure and error both set the same user-facing message. Each of the three
 * callbacks ends by stopping the refresh indicator.
 */
package dk.taltatix.beboerapp.ui.contact

import android.app.Activity
import android.util.Log

import dk.taltatix.beboerapp.models.ContactGroupListModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

class ContactsGetContactsListener(
    private val activity: Activity,
    private val viewModel: ContactsViewModel
) :
    CoreApiService.OnResponseListener<ContactGroupListModel> {
    override fun onFailed(message: String) {
        Log.w("ContactsViewModel", "Failed retrieving contacts: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse kontakter"
            viewModel.isRefreshing.value = false
        }
    }

    override fun onSuccess(result: ContactGroupListModel) {
        activity.runOnUiThread {
            viewModel.contactGroups.value = result
            MemoryCache.instance.contactGroups = result
            viewModel.failedMessage.value = ""
            viewModel.isRefreshing.value = false
        }
    }

    override fun onError(message: String) {
        Log.w("ContactsViewModel", "Error retrieving contacts: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse kontakter"
            viewModel.isRefreshing.value = false
        }
    }

}
