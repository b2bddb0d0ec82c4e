/*
 * Holds the sent-messages list, the refresh flag, the failure text and the current message title,
 * shared by both message fragments through the activity scope. The list starts from MemoryCache.
 * getSentMessageContents fetches a new list through AppService using the session JWT. Every
 * callback switches to the activity's UI thread before setting LiveData values, since setting
 * .value requires the main thread. On success, both the LiveData and the cache are replaced; on
 * failure or error, the current list is kept.
 */
package dk.taltatix.beboerapp.ui.message

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.MessageOverviewItemListModel
import dk.taltatix.beboerapp.models.MessageOverviewItemModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class BrowseMessagesViewModel : ViewModel() {
    val sentMessageContentsModel = MutableLiveData<ArrayList<MessageOverviewItemModel>>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val currentMessageTitle = MutableLiveData<String>()

    init {
        // May be null before any fetch, which makes the browse fragment request a load.
        sentMessageContentsModel.value = MemoryCache.instance.sentMessageContentsModel
    }

    fun getSentMessageContents(activity: Activity) {
        // Set before the request so the spinner shows; each callback below sets it back to false.
        this.isRefreshing.value = true

        AppService.instance.getSentMessageContents(
            UserSession.instance.authenticationResult.jwt,
            object : ApiService.OnResponseListener<MessageOverviewItemListModel> {
                override fun onSuccess(result: MessageOverviewItemListModel) {
                    activity.runOnUiThread {
                        sentMessageContentsModel.value = result
                        MemoryCache.instance.sentMessageContentsModel = result
                        // Must come before isRefreshing, because the fragment's isRefreshing
                        // observer reads failedMessage.value to decide whether the empty text is
                        // shown.
                        failedMessage.value = ""
                        isRefreshing.value = false
                    }
                }

                override fun onFailed(message: String) {
                    Log.w("BrowseMessagesViewModel", "Failed retrieving messages: $message")
                    activity.runOnUiThread {
                        // Set before isRefreshing for the same reason: the observer fired by
                        // isRefreshing reads this text.
                        failedMessage.value = "Kunne ikke indlæse beskeder"
                        isRefreshing.value = false
                    }
                }

                // Handled the same way as onFailed; only the log wording differs.
                override fun onError(message: String) {
                    Log.w("BrowseMessagesViewModel", "Error retrieving messages: $message")
                    activity.runOnUiThread {
                        failedMessage.value = "Kunne ikke indlæse beskeder"
                        isRefreshing.value = false
                    }
                }
            }
        )
    }

    fun setNavbarTitle(item: MessageOverviewItemModel) {
        // Observed by ViewMessageFragment, which copies it into the action bar title.
        currentMessageTitle.value = item.title
    }
}
