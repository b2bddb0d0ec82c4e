package dk.taltatix.beboerapp.profile

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.room.Room
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.ui.profile.ConfirmConsentFragment
import dk.taltatix.beboerapp.ui.profile.mylease.MyLeaseFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val profile get() = TestApp.server.state.tenants[0].profile
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        TestApp.start()
        TestApp.logIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = main.get()
    }

    @After
    fun tearDown() = TestApp.stop()

    /** Opens the profile from the drawer header and waits for the tenant. */
    private fun openProfile(): View {
        activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).performClick()
        val view = screen().requireView()
        TestApp.waitFor("the tenant") { view.text(R.id.name) == "Mette Kjær Jensen" }
        return view
    }

    private fun screen(): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        host.executePendingTransactions()
        return host.primaryNavigationFragment!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Edits the contact details and confirms the e-mail consent (after whileAsked, done while it is asked). */
    private fun update(view: View, telephone: String, email: String, whileAsked: () -> Unit = {}) {
        view.findViewById<EditText>(R.id.telephone).setText(telephone)
        view.findViewById<EditText>(R.id.email).setText(email)
        view.findViewById<View>(R.id.updateButton).performClick()
        whileAsked()
        val consent = screen().childFragmentManager.run { executePendingTransactions(); findFragmentByTag("confirmConsent") as ConfirmConsentFragment }
        assertEquals(UserSession.getInstance().settings.profileSettings.emailConsentText, consent.requireView().text(R.id.content))
        consent.requireView().findViewById<CheckBox>(R.id.checkbox).performClick()
        assertEquals(activity.getColor(R.color.colorPrimary), consent.requireView().findViewById<TextView>(R.id.ok).currentTextColor)
        consent.requireView().findViewById<View>(R.id.ok).performClick()
    }

    @Test
    fun showsTheTenantWithASpinnerWhileLoading() {
        activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).performClick()
        val view = screen().requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.profilespinner).visibility)

        TestApp.waitFor("the tenant") { view.text(R.id.name) == "Mette Kjær Jensen" }
        assertEquals(View.GONE, view.findViewById<View>(R.id.profilespinner).visibility)
        assertEquals(listOf("MJ", "36 45 12 34", "22 33 44 55", "mette.jensen@example.dk"),
            listOf(R.id.badge, R.id.telephone, R.id.mobilephone, R.id.email).map { view.text(it) })
    }

    @Test
    fun changesContactDetailsWithEmailConsent() {
        profile.acceptContactByEmail = false
        val view = openProfile()
        update(view, "+45 11 22 33 44", "mette+bolig@example.dk")

        TestApp.waitFor("the update") { profile.acceptContactByEmail }
        assertEquals("+45 11 22 33 44", profile.telephone)
        assertEquals("mette+bolig@example.dk", profile.email)
        TestApp.waitFor("the reload") { TestApp.server.requests.count { "/V1/Tenants/GetTenant" in it } == 2 && view.findViewById<View>(R.id.profilefields).visibility == View.VISIBLE }
        assertEquals("+45 11 22 33 44", view.text(R.id.telephone))
        assertEquals("mette+bolig@example.dk", view.text(R.id.email))
    }

    @Test
    fun theConsentAskedWhenTheScreenIsRecreatedStillUpdates() {
        profile.acceptContactByEmail = false
        // As on rotation: the system builds the profile and its open consent dialog again.
        update(openProfile(), "36 45 12 34", "mette.jensen@example.dk") { main.recreate(); activity = main.get() }

        TestApp.waitFor("the update") { profile.acceptContactByEmail }
    }

    @Test
    fun aFailedUpdateShowsItsText() {
        val view = openProfile()
        TestApp.pointServicesAt("http://127.0.0.1:1")
        update(view, "11 22 33 44", "mette@example.dk")

        TestApp.waitFor("the failure text") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.update_tenant_failed) }
        assertEquals("36 45 12 34", profile.telephone)
    }

    @Test
    fun opensMyLease() {
        openProfile().findViewById<View>(R.id.navigate_to_mylease).performClick()
        val view = (screen() as MyLeaseFragment).requireView()
        val company = TestApp.server.state.tenants[0].lease.getAsJsonObject("company")["name"].asString
        TestApp.waitFor("the lease") { view.text(R.id.mylease_companyvalue) == company }

        assertEquals(listOf("Afd. 112 Solhaven", "Solhavevej 14, 2. th., 2650 Hvidovre", "4", "Ingen fraflytningsdato", "Jonas Kjær Jensen"),
            listOf(R.id.mylease_departmentvalue, R.id.mylease_addressvalue, R.id.mylease_roomsvalue, R.id.mylease_moveoutdatevalue, R.id.co_name).map { view.text(it) })
        val subleases = view.findViewById<LinearLayout>(R.id.subleases_layout)
        assertEquals(listOf("Depotrum 14", "Carport 7"), (0 until subleases.childCount).map { subleases.getChildAt(it).text(R.id.sublease_name) })

        // Opened again, the lease already loaded is drawn at once and again as it is observed.
        activity.onBackPressed()
        screen().requireView().findViewById<View>(R.id.navigate_to_mylease).performClick()
        assertEquals(2, (screen() as MyLeaseFragment).requireView().findViewById<LinearLayout>(R.id.subleases_layout).childCount)
    }

    @Test
    fun biometricSwitchSetsThePreferenceAndTheSavedLogin() {
        val switch = openProfile().findViewById<Switch>(R.id.use_biometric_login_switch)
        assertFalse(switch.isChecked)

        switch.performClick()
        assertTrue(prefs.getBoolean("use_biometric_login", false))
        val dao = Room.databaseBuilder(activity, AuthDatabase::class.java, "auth_db").allowMainThreadQueries().build().authenticationResultDao()
        TestApp.waitFor("the saved login to remember") { dao.load()?.rememberCredentials == true }
    }

    @Test
    fun logsOutToTheLoginScreen() {
        TestApp.waitFor("the hub registration") { !prefs.getString("notification_hub_registration_id", null).isNullOrBlank() }
        openProfile().findViewById<View>(R.id.logout_button).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        assertFalse(UserSession.getInstance().isInitialized)
        TestApp.waitFor("the hub registration deleted") { TestApp.server.state.hubRegistrations.isEmpty() }
    }
}
