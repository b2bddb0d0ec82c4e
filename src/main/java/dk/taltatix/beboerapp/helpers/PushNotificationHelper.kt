/*
 * Turns a Firebase message's data map into a Notification, and creates the notification channel
 * "defaultNotificationChannel" on Android 8 and above.
 */
package dk.taltatix.beboerapp.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.firebase.messaging.RemoteMessage
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.notifications.MobileMessageType
import dk.taltatix.beboerapp.models.notifications.Notification

class PushNotificationHelper {
    companion object {
        /**
         * Reads the message's data payload: id, messageType (Alert or Silent), subject, description,
         * actionType and actionArgument. Null when the message type is missing or unknown.
         */
        fun createNotificationFromRemoteMessage(remoteMessage: RemoteMessage): Notification? {
            val data = remoteMessage.data
            // it.name is matched ignoring case. A missing messageType gives null, which matches no
            // name, so the method returns null.
            val type = MobileMessageType.values().firstOrNull { it.name.equals(data["messageType"], true) } ?: return null
            // A missing or non-numeric id, such as "12a", becomes 0, and absent text fields become
            // empty strings.
            return Notification(data["id"]?.toIntOrNull() ?: 0, data["subject"].orEmpty(), data["description"].orEmpty(), type,
                Notification.Action(data["actionType"].orEmpty(), data["actionArgument"].orEmpty()))
        }

        fun createDefaultNotificationChannel(context: Context) {
            // NotificationChannel exists only from API 26, so on older versions the method does
            // nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val channel = NotificationChannel("defaultNotificationChannel",
                context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }
}
