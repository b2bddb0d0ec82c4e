/*
 * Exercises the login flow end to end under Robolectric, against the test server that TestApp
 * starts before each test and stops after it. Each test builds a fresh LoginActivity and fills the
 * username, access code and remember box through the views before clicking the button. It then
 * waits with TestApp.waitFor for the result: a started MainActivity intent, a visible error, or
 * the requests the server has recorded. The remembered-session test depends on this order: log in,
 * wait for the saved registration, clear the request log, reopen. That way the final check sees
 * only the requests made by the second login.
 */
package dk.taltatix.beboerapp.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.SplashActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.ui.login.LoginHelpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * setup() drives the activity through create, start and resume, so its views exist and their
     * listeners are wired before the helpers below touch them.
     */
    private fun openLogin() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Reads any TextView by id as a plain String, EditText included, so assertions can compare
     * against string literals and resources.
     */
    private fun LoginActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The remember box is always set explicitly, so a state left by the layout's default cannot
     * leak into a test. The click comes last because it acts on the values set before it.
     */
    private fun LoginActivity.logInAs(username: String, accessCode: String, remember: Boolean = false) {
        findViewById<EditText>(R.id.username).setText(username)
        findViewById<EditText>(R.id.access_code).setText(accessCode)
        findViewById<android.widget.CheckBox>(R.id.remember_me).isChecked = remember
        findViewById<View>(R.id.login_button).performClick()
    }

    private fun LoginActivity.awaitMainScreen() {
        // peekNextStartedActivity does not consume the intent, so the nextStartedActivity call
        // that follows still finds it. The login answer arrives asynchronously, so checking at
        // once could find nothing.
        TestApp.waitFor("the main screen") { shadowOf(this).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(this).nextStartedActivity.component?.className)
    }

    @Test
    fun launcherOpensLoginWithoutSessionAndMainWithOne() {
        // The splash screen is built twice, before and after TestApp.logIn, so the stored session
        // is the only difference between the two launches.
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        TestApp.logIn()
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component?.className)
    }

    @Test
    fun logsInWithUsernameAndAccessCode() {
        openLogin().apply { logInAs("mette.jensen", "4821") }.awaitMainScreen()
    }

    @Test
    fun wrongCredentialsAreRefusedAndShowTheError() {
        val activity = openLogin().apply { logInAs("mette.jensen", "0000") }
        // The refusal comes back from the server, so the error is awaited rather than read right
        // after the click.
        TestApp.waitFor("the error") { activity.findViewById<View>(R.id.error).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.error_unknown), activity.text(R.id.error))
        // After a refusal the button must be enabled again so the user can retry.
        assertTrue(activity.findViewById<View>(R.id.login_button).isEnabled)
    }

    @Test
    fun emptyFieldsShowTheMissingCredentialsText() {
        // Empty fields are refused before any network call: the message is checked at once without
        // waiting, and the request log must hold no login call.
        val activity = openLogin().apply { logInAs("", "") }
        assertEquals(activity.getString(R.string.missing_credentials), activity.text(R.id.error))
        assertTrue(TestApp.server.requests.none { it.contains("/Auth/Login") })
    }

    @Test
    fun rememberedSessionIsReusedAndTheFieldsFilledAgain() {
        openLogin().apply { logInAs("mette.jensen", "4821", remember = true) }.awaitMainScreen()
        // Waits for the HubRegistration request before clearing the log, so no request from the
        // first login can land after the clear.
        TestApp.waitFor("the saved login") { TestApp.server.requests.any { it.contains("HubRegistration") } }
        TestApp.server.clearRequests()

        val again = openLogin()
        // The fields are filled in asynchronously, so the access code is awaited; the username is
        // then checked directly.
        TestApp.waitFor("the filled fields") { again.text(R.id.access_code) == "4821" }
        assertEquals("mette.jensen", again.text(R.id.username))
        again.findViewById<View>(R.id.login_button).performClick()
        again.awaitMainScreen()
        // The second visit reaches the main screen with no new /Auth/Login request, which shows
        // that the stored session was reused.
        assertTrue(TestApp.server.requests.none { it.contains("/Auth/Login") })
    }

    @Test
    fun helpButtonOpensLoginHelp() {
        val activity = openLogin()
        activity.findViewById<View>(R.id.help_button).performClick()
        // Help is shown as a fragment in this activity rather than as a new activity, so the
        // fragment manager is searched for it.
        TestApp.waitFor("the help") { activity.supportFragmentManager.fragments.any { it is LoginHelpFragment } }
    }
}
