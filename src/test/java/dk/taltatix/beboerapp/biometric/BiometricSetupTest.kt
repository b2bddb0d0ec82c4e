/*
 * Follows the biometric-setup offer from login to enrolment. MainActivity shows the setup dialog
 * after login, and tapping the now button leaves biometric login off. Resuming the activity once a
 * fingerprint is enrolled turns it on and stores the access code with the saved login.
 */
package dk.taltatix.beboerapp.biometric

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.biometric.BiometricManager
import androidx.fragment.app.DialogFragment
import androidx.room.Room
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.persistence.AuthDatabase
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
class BiometricSetupTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.start()
        // The dialog is offered once per run (a static flag): this test is a run of its own.
        MainActivity::class.java.getDeclaredField("hasAskedForBiometricSetup").apply { isAccessible = true }.setBoolean(null, false)
    }

    @After
    fun tearDown() = TestApp.stop()

    @Test
    fun turnsBiometricLoginOnWhenTheUserComesBackWithAFingerprint() {
        val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        biometrics.setCanAuthenticate(true)
        // With authentication possible and this authenticator type, the test expects MainActivity
        // to offer setup after login.
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        TestApp.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs pending main-thread work so the dialog fragment is added before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = main.get().supportFragmentManager.findFragmentByTag("biometricSetupDialog") as DialogFragment
        // A width above 200 pixels shows the dialog was laid out at a usable size rather than
        // collapsed.
        assertTrue(dialog.requireView().width > 200)
        dialog.requireView().findViewById<View>(R.id.nowButton).performClick()
        val prefs = app.getSharedPreferences(app.getString(R.string.key_userdata), Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean(app.getString(R.string.key_use_biometric_login), false))

        biometrics.setAuthenticatorType(0) // enrolled in the system settings; back in the app
        // Pausing and resuming stands for the user's return from the system settings; the test
        // expects this resume alone to switch the setting on.
        main.pause().resume()

        assertTrue(prefs.getBoolean(app.getString(R.string.key_use_biometric_login), false))
        // Main-thread queries are allowed so the test can read the DAO directly; the saved record
        // can change after the resume, hence the polling wait.
        val dao = Room.databaseBuilder(app, AuthDatabase::class.java, "auth_db").allowMainThreadQueries().build().authenticationResultDao()
        TestApp.waitFor("remembered credentials") { dao.load()?.rememberCredentials == true }
        // 4821 is the access code TestApp.logIn uses by default.
        assertEquals("4821", dao.load().accessCode)
    }
}
