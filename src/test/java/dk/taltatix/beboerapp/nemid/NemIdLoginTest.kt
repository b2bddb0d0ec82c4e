/*
 * Exercises NemID sign-in from the login screen. unlockNemId taps the logo ten times to reveal the
 * NemID button. signInWithNemId clicks that button and catches the NemIDActivity intent. It then
 * builds that activity from the intent and passes to onResponse the answer the test web client
 * makes from the login parameters. Finally it pauses and resumes the login activity so it handles
 * the result. The login controller is kept in a field so tests can recreate the activity or reach
 * it after the flow.
 */
package dk.taltatix.beboerapp.nemid

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.NemIDActivity
import dk.taltatix.beboerapp.stubs.NemIdWebClient
import okio.ByteString.Companion.decodeBase64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class NemIdLoginTest {
    /**
     * Set by unlockNemId, so any test that reads it must call that helper first, directly or
     * through signInWithNemId.
     */
    private lateinit var login: ActivityController<LoginActivity>

    @Before
    fun setUp() {
        // Activities get a context of their own, with a display, as on a device (the flow reads it).
        System.setProperty("robolectric.createActivityContexts", "true")
        TestApp.start()
    }

    @After
    fun tearDown() {
        // Cleared so the property does not carry over into other test classes run in the same JVM.
        System.clearProperty("robolectric.createActivityContexts")
        TestApp.stop()
    }

    /** Opens the login screen and unlocks NemID (ten taps on the logo). */
    private fun unlockNemId(): View {
        login = Robolectric.buildActivity(LoginActivity::class.java)
        val content = login.setup().get().findViewById<View>(R.id.content)
        repeat(10) { content.findViewById<View>(R.id.icon).performClick() }
        // Idles the main looper so that work posted by the taps has run before the button is used.
        shadowOf(Looper.getMainLooper()).idle()
        return content
    }

    /** Unlocks NemID, starts it, lets the web client answer and comes back. */
    private fun signInWithNemId(answer: (parameters: String) -> String): LoginActivity {
        unlockNemId().findViewById<View>(R.id.nemid_button).performClick()
        val activity = login.get()

        TestApp.waitFor("the NemID screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NemIDActivity::class.java.name, intent.component?.className)
        // onResponse is called directly instead of going through a web view. Its answer is built
        // from the parameters the login screen stored in the intent under the resource-named key.
        Robolectric.buildActivity(NemIDActivity::class.java, intent).setup().get()
            .onResponse(answer(intent.getStringExtra(activity.getString(R.string.nemid_login_parameters))!!))
        // Pausing and resuming stands in for returning to the login screen, so it acts on the
        // NemID response.
        login.pause().resume()
        return activity
    }

    private fun assertMainScreenOpens(activity: LoginActivity) {
        TestApp.waitFor("the main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun logsInWithNemId() {
        // This PID belongs to a known tenant, so the flow goes straight to the main screen.
        val activity = signInWithNemId { NemIdWebClient.signIn(it, "PID:9208-2002-2-194756301842") }

        assertMainScreenOpens(activity)
        // The server must have received the NemID login request.
        assertTrue(TestApp.server.requests.any { it.startsWith("POST /V1/Auth/NemLogin") })
    }

    @Test
    fun linksAnUnknownPidToTheTenantByCpr() {
        // An unknown PID makes the app ask for a CPR number so it can link the PID to a tenant.
        val pid = "PID:9208-2002-2-555000111222"
        val activity = signInWithNemId { NemIdWebClient.signIn(it, pid) }

        // Waits until the dialog's view exists, not only the fragment, because the fields are read
        // from it next.
        TestApp.waitFor("the CPR dialog") { activity.supportFragmentManager.findFragmentByTag("cprDialog")?.view != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("cprDialog") as DialogFragment).requireView()
        // The input container shows only once the NemID settings have loaded.
        TestApp.waitFor("the NemID settings") { dialog.findViewById<View>(R.id.container).visibility == View.VISIBLE }
        dialog.findViewById<EditText>(R.id.inputfield).setText("1507902345")
        dialog.findViewById<CompoundButton>(R.id.accept).isChecked = true
        // The number is entered and the accept box ticked before sending, which links the PID.
        dialog.findViewById<View>(R.id.sendbutton).performClick()

        assertMainScreenOpens(activity)
        // The server must now store the new PID on the tenant matched by the entered number.
        assertEquals(pid, TestApp.server.state.tenants.first { it.username == "ahmed.hassan" }.pid)
    }

    @Test
    fun unlockedNemIdStartsByItselfASecondAfterTheScreenIsRebuilt() {
        unlockNemId()
        // recreate rebuilds the activity while NemID stays unlocked.
        val activity = login.recreate().get()
        // The rebuilt screen is shown at once; NemID has not started yet.
        assertEquals(View.GONE, activity.findViewById<View>(android.R.id.progress).visibility)
        assertNull(shadowOf(activity).peekNextStartedActivity())

        // Advances the main looper's clock by one second, so the delayed start can run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        TestApp.waitFor("the NemID screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(NemIDActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedNemIdStartShowsTheErrorAndCanBeTriedAgain() {
        val content = unlockNemId()
        // With the services pointed at a closed port, the NemID start request fails.
        TestApp.pointServicesAt("http://127.0.0.1:1")
        content.findViewById<View>(R.id.nemid_button).performClick()

        val error = content.findViewById<TextView>(R.id.error)
        TestApp.waitFor("the error") { error.visibility == View.VISIBLE }
        assertEquals(login.get().getString(R.string.error_unknown), error.text.toString())
        // The progress indicator is hidden again after the failure.
        assertEquals(View.GONE, content.findViewById<View>(android.R.id.progress).visibility)

        // Pointing back at the test server and clicking again shows that the failure left the
        // button usable.
        TestApp.pointServicesAt(TestApp.server.url)
        content.findViewById<View>(R.id.nemid_button).performClick()
        TestApp.waitFor("the NemID screen") { shadowOf(login.get()).peekNextStartedActivity() != null }
    }

    @Test
    fun showsTheErrorCodeOfACancelledFlow() {
        // The web client returns its cancel answer instead of a sign-in.
        val activity = signInWithNemId { NemIdWebClient.CANCELLED }
        val error = activity.findViewById<View>(R.id.content).findViewById<TextView>(R.id.error)

        assertEquals(View.VISIBLE, error.visibility)
        // The error text must embed the code carried in the cancelled answer, formatted through
        // the nemid_errorcode string resource.
        assertEquals(activity.getString(R.string.nemid_errorcode, NemIdWebClient.CANCELLED.decodeBase64()!!.utf8()), error.text.toString())
        // A cancelled flow must never lead to a PID lookup.
        assertTrue(TestApp.server.requests.none { it.contains("GetUnikUserFromPID") })
    }
}
