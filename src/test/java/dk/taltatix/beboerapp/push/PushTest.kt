package dk.taltatix.beboerapp.push

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun showsAnAlertThatOpensTheTaskCommentsAndASilentOneClearsTheBadge() {
        TestApp.logIn()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList()) // the app is in the background
        val service = Robolectric.setupService(PushNotificationService::class.java)
        service.onMessageReceived(RemoteMessage(mapOf("id" to "901", "messageType" to "Alert", "subject" to "Ny kommentar",
            "description" to "Kim Larsen har kommenteret din opgave.", "actionType" to "Comment", "actionArgument" to "101"), null, "m1", 0))

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(901)
        assertEquals("Ny kommentar", shadowOf(shown).contentTitle)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.nav_viewtask, nav.currentDestination?.id)
        assertEquals(101L, nav.currentBackStackEntry?.arguments?.getLong("taskId"))

        MemoryCache.getInstance().tasksBadgeCount = 3
        service.onMessageReceived(RemoteMessage(mapOf("messageType" to "Silent"), null, "m2", 0))
        assertNull(MemoryCache.getInstance().tasksBadgeCount)
    }
}
