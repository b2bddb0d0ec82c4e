package dk.taltatix.beboerapp.push

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.navigation.findNavController
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.SplashActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.services.PushNotificationService
import dk.taltatix.beboerapp.utils.MemoryCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    @Test
    fun registersTheDeviceAfterLogInAndUpdatesTheRegistrationNextTime() {
        val prefs = app.getSharedPreferences(app.getString(R.string.key_userdata), Context.MODE_PRIVATE)
        val key = app.getString(R.string.key_notification_hub_registration_id)
        TestApp.logIn()
        TestApp.waitFor("the registration id") { prefs.getString(key, null) != null }
        val id = prefs.getString(key, null)!!
        val token = FirebaseInstanceId.getInstance().instanceId.result.token
        assertEquals(token, TestApp.server.state.hubRegistrations[id]!!.body!!.asJsonObject["deviceToken"].asString)

        TestApp.logIn()
        TestApp.waitFor("the update") { TestApp.server.requests.any { it == "POST /V1/HubRegistrations/UpdateHubRegistration?hubRegistrationId=$id" } }
    }

    private fun alert(id: String, actionType: String, argument: String) = RemoteMessage(mapOf("id" to id, "messageType" to "Alert",
        "subject" to "Besked $id", "description" to "Tryk for at se den.", "actionType" to actionType, "actionArgument" to argument), null, "m$id", 0)

    private fun shown(id: Int) = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    /** The intent that tapping notification [id] sends. */
    private fun tapped(id: Int): Intent = shadowOf(shown(id).contentIntent).savedIntent

    @Test
    fun eachAlertOpensItsOwnItemAndASilentOneClearsTheBadge() {
        TestApp.logIn()
        // Home shows with the badge counts cached, and its delayed badges are pending.
        MemoryCache.getInstance().apply { tasksBadgeCount = 3; messagesBadgeCount = 1; selfserviceBadgeCount = 0 }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = main.get().findNavController(R.id.nav_host_fragment)
        val service = Robolectric.setupService(PushNotificationService::class.java)
        service.onMessageReceived(alert("901", "Task", "102"))
        service.onMessageReceived(alert("902", "Comment", "101"))
        assertEquals("Besked 902", shadowOf(shown(902)).contentTitle)

        // In the foreground a tap goes straight to the main screen; the task is marked viewed, which clears its count.
        main.newIntent(tapped(901))
        assertEquals(102L, nav.currentBackStackEntry?.arguments?.getLong("taskId"))
        TestApp.waitFor("the task marked viewed") { MemoryCache.getInstance().tasksBadgeCount == null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.newIntent(tapped(902))
        assertEquals(101L, nav.currentBackStackEntry?.arguments?.getLong("taskId"))
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("navigateToComments"))

        // A newer alert under the same id opens its own item.
        service.onMessageReceived(alert("904", "Task", "102"))
        service.onMessageReceived(alert("904", "Task", "103"))
        assertEquals("103", tapped(904).getStringExtra("actionArgument"))

        // In the background a tap starts the app from the splash screen.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        service.onMessageReceived(alert("903", "Task", "103"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tapped(903)).setup().get()
        val started = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertEquals(103L, started.findNavController(R.id.nav_host_fragment).currentBackStackEntry?.arguments?.getLong("taskId"))

        MemoryCache.getInstance().tasksBadgeCount = 3
        service.onMessageReceived(RemoteMessage(mapOf("messageType" to "Silent"), null, "m2", 0))
        assertNull(MemoryCache.getInstance().tasksBadgeCount)
    }
}
