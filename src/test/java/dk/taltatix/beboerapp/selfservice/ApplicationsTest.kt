package dk.taltatix.beboerapp.selfservice

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.stubs.Application
import dk.taltatix.beboerapp.ui.selfservice.AnimalForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ApplicationsTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    private fun MainActivity.tenantShown(view: View = shownFragment.requireView()) =
        TestApp.waitFor("the tenant") { view.text(R.id.tenant1_name) == "Mette Kjær Jensen" }

    private fun applicationsOf(type: String) = tenant().applications.filter { it.type == type }

    @Test
    fun sendsASatelliteDishApplication() {
        val main = Robolectric.buildActivity(MainActivity::class.java)
        val activity = openSelfService(R.id.nav_selfservice_parabole, controller = main)
        val view = activity.shownFragment.requireView()
        activity.tenantShown()
        assertEquals("Jonas Kjær Jensen", view.text(R.id.tenant2_name))
        assertTrue(shadowOf(view.findViewById<WebView>(R.id.information)).lastLoadDataWithBaseURL.data.contains("altanen"))

        view.findViewById<CheckBox>(R.id.accepted).performClick()
        view.findViewById<View>(R.id.sendbutton).performClick()
        idleFor(500)

        assertEquals("Din ansøgning er sendt", submitResult())
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.width > 200)
        assertEquals(listOf("Denied", "Pending"), applicationsOf("SatelliteDish").map { it.status })
        // Turned before the result closes itself: the closing finds the screen gone.
        main.recreate()
        idleFor(3000)
    }

    @Test
    fun aRefusedApplicationShowsTheFailure() {
        tenant().applications.add(Application(700, 4700, null, "SatelliteDish", "Pending", "2099-01-01T10:00:00"))
        val activity = openSelfService(R.id.nav_selfservice_parabole)
        val view = activity.shownFragment.requireView()
        activity.tenantShown()

        view.findViewById<CheckBox>(R.id.accepted).performClick()
        view.findViewById<View>(R.id.sendbutton).performClick()
        idleFor(500)

        assertEquals("Din ansøgning kunne ikke sendes. Prøv igen senere.", submitResult())
        assertEquals(2, applicationsOf("SatelliteDish").size)
    }

    @Test
    fun unacceptedConditionsSendNothing() {
        val activity = openSelfService(R.id.nav_selfservice_parabole)
        activity.tenantShown()
        activity.shownFragment.requireView().findViewById<View>(R.id.sendbutton).performClick()
        idleFor(500)
        assertEquals("Du skal acceptere betingelserne", ShadowToast.getTextOfLatestToast())

        activity.navigateTo(R.id.nav_selfservice_dog)
        val pager = activity.shownFragment.requireView().findViewById<ViewPager>(R.id.view_pager)
        activity.shownFragment.requireView().findViewById<View>(R.id.next).performClick()
        pager.currentItem = 1
        idleFor(10)

        assertEquals(0, pager.currentItem)
        assertEquals("Du skal acceptere betingelserne", ShadowToast.getTextOfLatestToast())
        assertTrue(TestApp.server.requests.none { it.contains("/Submit") })
    }

    @Test
    fun sendsTheCheckedInstallations() {
        val main = Robolectric.buildActivity(MainActivity::class.java)
        val activity = openSelfService(R.id.nav_selfservice_installations, controller = main)
        val view = activity.shownFragment.requireView()
        activity.tenantShown()
        val list = view.findViewById<RecyclerView>(R.id.list)
        assertEquals(4, list.adapter!!.itemCount)

        for (position in listOf(0, 2)) list.adapter!!.row(list, position).findViewById<CheckBox>(R.id.checkbox).performClick()
        assertEquals("Tørretumbler", list.adapter!!.row(list, 2).findViewById<CheckBox>(R.id.checkbox).text.toString())
        view.findViewById<View>(R.id.sendbutton).performClick()
        idleFor(500)

        assertEquals("Din ansøgning er sendt", submitResult())
        main.recreate()
        idleFor(3000)
        val note = tenant().notes.first { it.noteId == applicationsOf("Installation").single().noteId }
        assertTrue(note.html.contains("Opvaskemaskine") && note.html.contains("Tørretumbler") && !note.html.contains("Vaskemaskine"))
    }

    @Test
    fun sendsDogCatAndOtherAnimalApplications() {
        val activity = openSelfService(R.id.nav_selfservice_dog)
        for ((destination, type, nameField) in listOf(
            Triple(R.id.nav_selfservice_dog, "Dog", R.id.dog_name),
            Triple(R.id.nav_selfservice_cat, "Cat", R.id.cat_name),
            Triple(R.id.nav_selfservice_otheranimals, "SmallerPets", R.id.otheranimals_name))) {
            activity.navigateTo(destination)
            val host = activity.shownFragment
            val pager = host.requireView().findViewById<ViewPager>(R.id.view_pager)
            val page = { i: Int -> host.childFragmentManager.fragments.first { (it is AnimalForm<*>) == (i == 1) }.requireView() }

            page(0).findViewById<CheckBox>(R.id.accepted).performClick()
            host.requireView().findViewById<View>(R.id.next).performClick()
            idleFor(10)
            assertEquals(1, pager.currentItem)
            activity.tenantShown(page(1))
            page(1).findViewById<EditText>(nameField).setText("Pjuske")
            host.requireView().findViewById<View>(R.id.next).performClick()

            assertEquals("Din ansøgning er sendt", submitResult())
            val note = tenant().notes.first { it.noteId == applicationsOf(type).last().noteId }
            assertTrue(type, note.html.contains("Pjuske"))
        }
    }
}

fun MainActivity.navigateTo(destination: Int) {
    androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment).navigate(destination)
    idleFor(10)
}
