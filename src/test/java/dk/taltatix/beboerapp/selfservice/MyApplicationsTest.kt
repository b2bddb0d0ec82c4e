/*
 * Checks the self-service list of the logged-in tenant's applications against the stub server. Two
 * applications render with their status, refusal reason and unread dot, and a refresh picks up one
 * added on the server. Opening the refused one through its choice dialog marks it read and shows
 * its document. TestApp is started before each test and stopped after it, so the server data
 * changed here stays within this test.
 */
package dk.taltatix.beboerapp.selfservice

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.stubs.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MyApplicationsTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    @Test
    fun listsRefreshesAndOpensAnApplication() {
        val activity = openSelfService(R.id.nav_selfservice_myapplications)
        val view = activity.shownFragment.requireView()
        val list = view.findViewById<RecyclerView>(android.R.id.list)
        // The adapter fills only after the server answers, so the test waits until both of the
        // tenant's two applications are there before binding rows.
        TestApp.waitFor("the applications") { list.adapter?.itemCount == 2 }

        val denied = list.adapter!!.row(list, 0)
        assertEquals("Ansøgning om parabol", denied.text(R.id.title))
        assertEquals("Afvist", denied.text(R.id.status))
        assertEquals("Begrundelse: Parabolen må ikke sættes på facaden. Brug fællesantennen.", denied.text(R.id.comment))
        assertEquals(View.VISIBLE, denied.findViewById<View>(R.id.read_dot).visibility)
        val granted = list.adapter!!.row(list, 1)
        assertEquals("Godkendt", granted.text(R.id.status))
        assertEquals(View.GONE, granted.findViewById<View>(R.id.comment).visibility)
        // INVISIBLE, not GONE: a read application keeps the dot's space empty, while a missing
        // answer takes the comment row out of the layout.
        assertEquals(View.INVISIBLE, granted.findViewById<View>(R.id.read_dot).visibility)

        tenant().applications.add(Application(700, 4700, null, "Cat", "Pending", "2099-01-01T10:00:00"))
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.applications_refresh_view)
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reading that
        // field and calling onRefresh starts the same reload a pull would.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        TestApp.waitFor("the refreshed list") { list.adapter?.itemCount == 3 && !refresh.isRefreshing }
        // The added application is listed first, which pushes the refused one from row 0 to row 1.
        assertEquals("Ansøgning om kat", list.adapter!!.row(list, 0).text(R.id.title))

        // The refused dish application has an answer, so opening it asks which of the two to show.
        list.adapter!!.row(list, 1).performClick()
        // Picking the second entry of that dialog must mark application 602 read on the server and
        // open the document viewer on note 4604.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        TestApp.waitFor("the application marked read") { tenant().applications.first { it.id == 602 }.isRead }
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.nav_view_document, navController.currentDestination?.id)
        val model = navController.currentBackStackEntry!!.arguments!!.getSerializable("model") as DocumentModel
        assertEquals(4604, model.noteId)
    }
}
