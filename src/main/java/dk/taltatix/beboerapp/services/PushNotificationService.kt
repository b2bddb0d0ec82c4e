/*
 * Receives Firebase Cloud Messaging pushes, converts each into a Notification through
 * PushNotificationHelper, and acts on its message type. Silent messages clear the cached tasks
 * badge count, and alert messages become system notifications. For an alert, sendNotification
 * picks MainActivity only when applicationIsRunning reports a live, initialized app and the user
 * session is initialized; otherwise it picks SplashActivity. The chosen activity gets the
 * notification's action type and argument as extras. The notification id is used both as the
 * PendingIntent request code and as the notify id, so alerts with different ids stay separate. A
 * new token is only logged.
 */
package dk.taltatix.beboerapp.services

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.SplashActivity
import dk.taltatix.beboerapp.helpers.PushNotificationHelper
import dk.taltatix.beboerapp.models.notifications.MobileMessageType
import dk.taltatix.beboerapp.models.notifications.Notification
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class PushNotificationService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("PushNotificationService", "New token received")
    }

    /**
     * A null result from the helper is ignored, as is any message type other than Silent or Alert.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Log.d("PushNotificationService", "Recieved notification\nTitle: ${remoteMessage.notification?.title}\nBody: ${remoteMessage.notification?.body}\nIcon: ${remoteMessage.notification?.icon}\nLink: ${remoteMessage.notification?.link}\nSound: ${remoteMessage.notification?.sound}\nTag: ${remoteMessage.notification?.tag}\nColor: ${remoteMessage.notification?.color}\nFrom: ${remoteMessage.from}\nTo: ${remoteMessage.to}\nMessageId: ${remoteMessage.messageId}\nMessageType: ${remoteMessage.messageType}\nSentTime: ${remoteMessage.sentTime}\nPriority: ${remoteMessage.priority}\nData: ${remoteMessage.data}")

        when(val notification = PushNotificationHelper.createNotificationFromRemoteMessage(remoteMessage)) {
            null -> {} /* Do nothing... */
            else -> {
                when(notification.messageType) {
                    MobileMessageType.Silent -> {
                        // Update badge count...
                        MemoryCache.getInstance().tasksBadgeCount = null
                    }
                    MobileMessageType.Alert -> {
                        // Create and display notification...
                        this.sendNotification(notification)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun sendNotification(notification: Notification){
        // The channel is set up before building, because on Android 8 and later a notification
        // posted to a channel id that does not exist is not shown.
        PushNotificationHelper.createDefaultNotificationChannel(this.applicationContext)

        // Example: a session is initialized but the process is only cached in the background, so
        // applicationIsRunning returns false and SplashActivity is launched.
        val activityClass: Class<*> = when {
            this.applicationIsRunning() && UserSession.getInstance().isInitialized -> MainActivity::class.java
            else -> SplashActivity::class.java
        }

        val intent = Intent(applicationContext, activityClass).apply {
            // SINGLE_TOP delivers the intent to an existing instance through onNewIntent when that
            // activity is already on top of its task, instead of stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("actionType", notification.action.type)
            putExtra("actionArgument", notification.action.argument)
        }

        // FLAG_ONE_SHOT lets this PendingIntent be sent once only. The notification's id is the
        // request code, so each waiting notification keeps its own intent and extras; a newer one
        // under the same id replaces them (FLAG_UPDATE_CURRENT), as it replaces the notification.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(applicationContext, notification.id, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        // This channel id has to match the one the helper created above.
        val builder = NotificationCompat.Builder(applicationContext, "defaultNotificationChannel")
            .setSmallIcon(R.drawable.ic_app)
            .setContentTitle(notification.subject)
            .setContentText(notification.description)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.description))
            .setAutoCancel(true)

        val notificationBuilt = builder.build()
        val nm= applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting with an id that is already shown replaces that notification rather than adding a
        // second one.
        nm.notify(notification.id, notificationBuilt)
    }

    /**
     * Returns true only when the first entry of runningAppProcesses is this package (name compared
     * ignoring case), the session is initialized, and that entry's importance is FOREGROUND or
     * SERVICE. A null process list returns false.
     */
    private fun applicationIsRunning(): Boolean {
        val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos = am.runningAppProcesses ?: return false
        if (procInfos[0].processName.equals(packageName, ignoreCase = true)) {
            Log.d("PushNotificationService", "Service importance: ${procInfos[0].importance}, ${procInfos[0].importanceReasonCode}, ${procInfos[0].processName}")
            if (UserSession.getInstance().isInitialized
                && (procInfos[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || procInfos[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)) {
                return true
            }
        }
        return false
    }
}
