/*
 * Tests the message list, the message view, the failure text of the list screens, and one
 * date-formatting case. The main test walks the whole path. First, the drawer badge shows the
 * unread count, and the list groups messages by month with only the newest month open. Then a
 * refresh picks up a message added on the server, opening a message marks it read on the server
 * and then in the list, and the badge drops once the drawer is reopened. screen(), declared at the
 * end of the file, lets each step find the fragment the navigation host shows after a navigation.
 */
package dk.taltatix.beboerapp.messages

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.adapters.MessageAdapter
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.stubs.Message
import dk.taltatix.beboerapp.ui.message.ViewMessageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    @Test
    fun aTimestampWithSevenFractionDigitsKeepsItsTime() {
        // With seven digits after the seconds, the formatted time must still be 10:30:00.
        assertEquals("10:30:00", DateHelper.formatDate("2026-12-10T10:30:00.9999999", "HH:mm:ss"))
    }

    @Test
    fun readsMessagesGroupedByMonthAndMarksTheOpenedOneRead() {
        TestApp.logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        val badge = { ((menu.findItem(R.id.nav_browse_messages).actionView as LinearLayout).getChildAt(0) as? TextView)?.text }
        // Two unread messages must show before the list is opened, which makes the later drop to
        // one observable.
        TestApp.waitFor("the messages badge") { badge() == "2" }

        menu.performIdentifierAction(R.id.nav_browse_messages, 0)
        val list = activity.screen().requireView().findViewById<RecyclerView>(R.id.list)
        val refresh = activity.screen().requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view)
        // Waits both for the refresh spinner to stop and for the adapter to hold all six messages.
        TestApp.waitFor("the messages") { !refresh.isRefreshing && (list.adapter as? MessageAdapter)?.messages?.size == 6 }
        val adapter = list.adapter as MessageAdapter
        // take(7) cuts an ISO timestamp to year and month, e.g. "2026-12-10T10:30:00" becomes
        // "2026-12", giving one key per month in list order.
        val months = adapter.messages.map { it.timestamp.take(7) }.distinct()
        // Month headers, newest first and only it expanded; the newest message is unread.
        assertEquals(months.size + adapter.messages.count { it.timestamp.startsWith(months[0]) }, adapter.itemCount)
        // Position 1 is the first message under the first header.
        val newest = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, newest.findViewById<View>(R.id.dot).visibility)
        // Clicking the first header collapses it, leaving only the headers.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(months.size, adapter.itemCount)

        // Pull to refresh loads what the server has now.
        TestApp.server.state.tenants[0].messages.add(Message(207, 307, "Ny", "Tekst", adapter.messages[0].timestamp, true, "Ejendomskontoret"))
        // The refresh listener is read by reflection from SwipeRefreshLayout's private field and
        // called directly, which runs the same load as a pull gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(activity.screen().requireView().findViewById(R.id.refresh_view), "mListener").onRefresh()
        TestApp.waitFor("the refreshed list") { (list.adapter as MessageAdapter).messages.size == 7 }

        // After the refresh the rows are bound again, and position 1 must exist before it can be
        // clicked.
        TestApp.waitFor("the rows") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The click navigated to the message view, so the shown fragment is now
        // ViewMessageFragment.
        val message = activity.screen() as ViewMessageFragment
        assertEquals("Vandet lukkes torsdag", message.requireView().findViewById<TextView>(R.id.title).text.toString())
        // Marked read on the server, and in the app once its answer has come back.
        TestApp.waitFor("the message marked read") { TestApp.server.state.tenants[0].messages.first { it.id == 201 }.isRead &&
            (list.adapter as MessageAdapter).messages.first { it.id == 201 }.isRead }

        // navigateUp returns to the list, whose fragment and RecyclerView are new instances, so
        // they are looked up again.
        activity.findNavController(R.id.nav_host_fragment).navigateUp()
        val reopened = activity.screen().requireView().findViewById<RecyclerView>(R.id.list)
        TestApp.waitFor("the read row") { reopened.findViewHolderForAdapterPosition(1) != null }
        // The read row hides its dot as INVISIBLE rather than GONE, so the dot keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, reopened.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.dot).visibility)
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        // Opening the drawer fetches the badge again, which now counts one unread message.
        TestApp.waitFor("the messages badge to follow") { badge() == "1" }
    }

    @Test
    fun failedLoadsShowTheirScreensFailureText() {
        TestApp.logIn()
        // Points the services at a closed local port, so every call fails to connect.
        TestApp.pointServicesAt("http://127.0.0.1:1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu

        menu.performIdentifierAction(R.id.nav_browse_messages, 0)
        val messages = activity.screen().requireView().findViewById<TextView>(R.id.empty)
        TestApp.waitFor("the messages failure") { messages.visibility == View.VISIBLE }
        assertEquals("Kunne ikke indlæse beskeder", messages.text.toString())

        // The same failure reaches the contacts screen, and each screen shows its own failure text
        // in its empty view.
        menu.performIdentifierAction(R.id.nav_browse_contact_groups, 0)
        val contacts = activity.screen().requireView().findViewById<TextView>(R.id.empty)
        TestApp.waitFor("the contacts failure") { contacts.visibility == View.VISIBLE }
        assertEquals("Kunne ikke indlæse kontakter", contacts.text.toString())
    }
}

/** The fragment the main navigation shows now, once its pending transaction has run. */
internal fun MainActivity.screen(): Fragment {
    // Takes the child fragment manager of the navigation host. The !! makes a test fail at once if
    // the host is absent.
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
    // Runs pending transactions first, because a navigation may not have been applied yet and the
    // previous destination could be returned.
    host.executePendingTransactions()
    return host.primaryNavigationFragment!!
}
