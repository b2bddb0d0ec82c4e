/*
 * Starts the notifications fetch. isRefreshing is set to true first, on the calling main thread,
 * and the listener built with this model is what reports the list or the failure back.
 */
package dk.taltatix.beboerapp.ui.notification

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.NotificationListModel
import dk.taltatix.beboerapp.utils.CoreAppService

class NotificationsViewModel : ViewModel() {
    val notifications = MutableLiveData<NotificationListModel?>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()

    fun getNotifications(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getNotifications(NotificationsResponseListener(activity, this))
    }
}
