/*
 * Covers what the app does when the server rejects its token. setUp logs in, then has the server
 * revoke every issued token and clears the request log. As a result, the first authorised call of
 * each test is refused, and any /Auth/Login request seen afterwards is the app's own silent
 * re-login. The tests then check three outcomes: the retried call succeeds, a second refusal is
 * reported as an error, or a failed re-login clears the session and opens LoginActivity.
 */
package dk.taltatix.beboerapp.login

import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.models.core.settings.Settings
import dk.taltatix.beboerapp.ui.main.MainViewModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnauthorizedTest {
    @Before
    fun setUp() {
        TestApp.start()
        TestApp.logIn()
        TestApp.server.revokeIssuedTokens()
        TestApp.server.clearRequests()
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * MainViewModel's badge fetch serves as an authorised call. It gets a plain Activity as its
     * context, built without setup.
     */
    private fun fetchBadges() = MainViewModel().getBadgeCount(Robolectric.buildActivity(android.app.Activity::class.java).get())

    @Test
    fun rejectedCallLogsInAgainSilentlyAndIsRetried() {
        fetchBadges()
        TestApp.waitFor("the retried counts") { MemoryCache.getInstance().tasksBadgeCount != null && MemoryCache.getInstance().selfserviceBadgeCount != null }
        // A login request must have been made somewhere between the refusal and the arrival of the
        // counts.
        assertFalse(TestApp.server.requests.none { it.contains("/Auth/Login") })
        assertEquals(true, UserSession.getInstance().isInitialized)
    }

    @Test
    fun aCallRefusedAgainAfterTheSilentLoginReportsAnError() {
        // With a token lifetime of zero, the token from the silent login is refused as well, so
        // the retried call is rejected again.
        TestApp.server.tokenLifetimeMillis = 0
        var outcome: String? = null
        CoreAppService.instance.getSettings(object : CoreApiService.OnResponseListener<Settings> {
            override fun onSuccess(result: Settings) { outcome = "success" }
            override fun onError(message: String) { outcome = "error: $message" }
            override fun onFailed(message: String) { outcome = "failed: $message" }
        })
        // A longer limit is used because a refusal, a login and a retry all happen before the
        // listener is called.
        TestApp.waitFor("the outcome", 5_000) { outcome != null }
        // The outcome string is also the assertion message, so a failure shows what actually
        // arrived. A repeated 401 must reach onError, not onSuccess or onFailed.
        assertTrue(outcome!!, outcome!!.startsWith("error") && outcome!!.endsWith("401"))
        // Exactly one login: the app must not keep logging in again after the second refusal.
        assertEquals(1, TestApp.server.requests.count { it.contains("/Auth/Login") })
    }

    @Test
    fun failedSilentLoginClearsTheSessionAndOpensLogin() {
        // Changing the access code on the server makes the stored credentials fail, so the silent
        // login itself is refused.
        TestApp.server.setAccessCode("mette.jensen", "9999")
        fetchBadges()
        // The login screen is expected on the application's shadow, not on an activity's.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        TestApp.waitFor("the login screen") { app.peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertFalse(UserSession.getInstance().isInitialized)
    }
}
