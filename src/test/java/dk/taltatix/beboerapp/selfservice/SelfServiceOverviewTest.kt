/*
 * Renders the self-service overview for a tenant whose lease is terminated. It checks the intro
 * text, the terminated widget built from the server's termination record, and the eight tiles with
 * the badge on the applications tile. The test logs in, starts MainActivity and waits for the
 * badge counts in MemoryCache, then opens the overview through the navigation drawer menu.
 */
package dk.taltatix.beboerapp.selfservice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.stubs.Termination
import dk.taltatix.beboerapp.ui.selfservice.SelfServiceFragment
import dk.taltatix.beboerapp.utils.MemoryCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, so the tiles are as tall as on a device
class SelfServiceOverviewTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    @Test
    fun showsInfoTilesBadgeAndTerminatedWidget() {
        // A termination on the server makes the overview show its terminated widget, with the
        // inspector's name and the paying-until and inspection dates taken from this record.
        tenant().termination = Termination(1, "2030-01-02T10:00:00", "2030-03-31T00:00:00", "2030-03-31T00:00:00",
            "2030-03-28T09:00:00", "Kim Larsen", 4711)
        TestApp.logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting until MemoryCache holds the badge count means the tiles bind with the badge
        // already known.
        TestApp.waitFor("the badge counts") { MemoryCache.getInstance().selfserviceBadgeCount != null }

        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_selfservice, 0)
        idleFor(10)
        val view = activity.shownFragment.also { assert(it is SelfServiceFragment) }.requireView()
        TestApp.waitFor("the terminated widget") { view.findViewById<View>(R.id.terminated_widget).visibility == View.VISIBLE }
        idleFor(300)

        assertEquals("Her kan du søge om tilladelser, opsige dit lejemål og klage over naboer.", view.text(R.id.economy_content))
        assertEquals("Kim Larsen", view.text(R.id.terminated_widget_inspector))
        // Dates show as day-month-two-digit-year after a label: 2030-03-31 becomes 31-03-30, and
        // below, 2030-03-28 becomes 28-03-30.
        assert(view.text(R.id.terminated_widget_paying_until).endsWith(" 31-03-30"))
        assert(view.text(R.id.terminated_widget_inspection_date).endsWith(" 28-03-30"))

        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter!!
        assertEquals(8, adapter.itemCount)
        assertEquals(8, list.childCount) // every tile laid out on the small screen, so scrolling reaches it
        val myApplications = adapter.row(list, 0)
        assertEquals("Mine ansøgninger", myApplications.text(R.id.title))
        assertEquals("1", myApplications.text(R.id.badge))
        assertEquals(View.VISIBLE, myApplications.findViewById<View>(R.id.badge).visibility)
        assertEquals(activity.getString(R.string.tile_complaint), adapter.row(list, 7).text(R.id.title))
    }
}

/**
 * Reads a TextView child's text as a String; a missing id fails with an exception instead of
 * giving an empty string. MyApplicationsTest in the same package uses it too.
 */
fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
