/*
 * Receives the outcome of a notifications request and publishes it to the view model on the UI
 * thread. Success stores the list in the view model and MemoryCache, clears the failure text and
 * stops refreshing; failure and error both set the same message and stop refreshing, leaving any
 * earlier list in place.
 */
package dk.taltatix.beboerapp.ui.notification

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.models.NotificationListModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache

class NotificationsResponseListener(
    private val activity: Activity,
    private val viewModel: NotificationsViewModel
) : CoreApiService.OnResponseListener<NotificationListModel> {

    override fun onSuccess(result: NotificationListModel) {
        activity.runOnUiThread {
            viewModel.notifications.value = result
            MemoryCache.getInstance().setNotifications(result)
            // Set before isRefreshing because the fragment reads the failure text inside its
            // isRefreshing observer.
            viewModel.failedMessage.value = ""
            viewModel.isRefreshing.value = false
        }
    }

    override fun onFailed(message: String) {
        Log.w("NotificationsViewModel", "Failed retrieving notifications: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse meddelelser"
            viewModel.isRefreshing.value = false
        }
    }

    override fun onError(message: String) {
        Log.w("NotificationsViewModel", "Error retrieving notifications: $message")
        activity.runOnUiThread {
            viewModel.failedMessage.value = "Kunne ikke indlæse meddelelser"
            viewModel.isRefreshing.value = false
        }
    }
}
