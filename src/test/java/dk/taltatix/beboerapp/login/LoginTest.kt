package dk.taltatix.beboerapp.login

import android.view.View
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun logsInWithUsernameAndAccessCode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val content = activity.findViewById<View>(R.id.content)
        content.findViewById<android.widget.EditText>(R.id.username).setText("mette.jensen")
        content.findViewById<android.widget.EditText>(R.id.access_code).setText("4821")
        content.findViewById<View>(R.id.login_button).performClick()

        TestApp.waitFor("the main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
