/*
 * Checks the main shell after login: the drawer header, the menu items the tenant's modules leave
 * visible, the home screen's tiles and latest-task card, and the unread counts shown as drawer
 * badges. Each test logs in through TestApp before building MainActivity, so the activity starts
 * with a session. Some tests first change the server's tenant data to steer what the screens show.
 * Values that arrive asynchronously, such as badges and the latest task, are awaited with
 * TestApp.waitFor. Badge counts are read both from the drawer views and from the MemoryCache
 * singleton.
 */
package dk.taltatix.beboerapp.login

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.adapters.TileAdapter
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.utils.MemoryCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Each badge is the first child of the menu item's LinearLayout action view. The nullable cast
     * gives null while that child is absent, and callers treat null as not loaded yet.
     */
    private fun MainActivity.badge(itemId: Int): String? {
        val actionView = findViewById<NavigationView>(R.id.nav_view).menu.findItem(itemId).actionView as LinearLayout
        return (actionView.getChildAt(0) as TextView?)?.text?.toString()
    }

    @Test
    fun opensOnHomeWithTheTenantInTheDrawerAndItsModulesOnly() {
        TestApp.logIn("ahmed.hassan", "7310")
        val activity = openMain()
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)
        val header = navView.getHeaderView(0)

        // The navigation controller's current destination shows that the shell starts on the home
        // destination.
        assertEquals(R.id.nav_home, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals("Ahmed Hassan", header.findViewById<TextView>(R.id.header_title).text.toString())
        // The initials are the first letters of the two name parts, so a two-word full name gives
        // two capitals.
        assertEquals("AH", header.findViewById<TextView>(R.id.header_initials).text.toString())
        // The subtitle is the tenancy number after a localized prefix, so the expected text is
        // built from the same string resource.
        assertEquals("${activity.getString(R.string.tenantstring_prefix)} 112-0061-01", header.findViewById<TextView>(R.id.header_subtitle).text.toString())
        // The tenant's modules decide which items show: documents and economy are hidden for this
        // tenant, while messages stay visible.
        assertFalse(navView.menu.findItem(R.id.nav_documents).isVisible)
        assertFalse(navView.menu.findItem(R.id.nav_economy).isVisible)
        assertTrue(navView.menu.findItem(R.id.nav_browse_messages).isVisible)
    }

    @Test
    fun initialsSkipTheSpacesAroundTheName() {
        // Pads the server-side full name with spaces before logging in, so the header is built
        // from the padded value. The expected two initials show that leading and trailing spaces
        // are skipped rather than taken as empty name parts.
        TestApp.server.state.tenants.first { it.username == "karen.holm" }.fullName = " Karen Holm "
        TestApp.logIn("karen.holm", "5566")
        val header = openMain().findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("KH", header.findViewById<TextView>(R.id.header_initials).text.toString())
    }

    @Test
    fun homeShowsWelcomeTilesWithBadgesAndTheLatestTask() {
        TestApp.logIn()
        val activity = openMain()
        // The latest task loads after the screen is shown, so its container's visibility is
        // awaited before its title is read.
        TestApp.waitFor("the latest task") { activity.findViewById<View>(R.id.latest_task_task_container).visibility == View.VISIBLE }

        assertEquals("Velkommen, Mette", activity.findViewById<TextView>(R.id.welcome_tile_title).text.toString())
        assertEquals("El - Lys på trappen", activity.findViewById<TextView>(R.id.latest_task_task_title).text.toString())
        val tiles = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as TileAdapter
        // The tile adapter holds exactly three tiles for this tenant.
        assertEquals(3, tiles.itemCount)
        TestApp.waitFor("the badges") { MemoryCache.getInstance().messagesBadgeCount != null && MemoryCache.getInstance().tasksBadgeCount != null }
        // Creates and binds a holder for position 1 by hand instead of waiting for the
        // RecyclerView to lay it out. The badges are awaited first, so the bind reads the loaded
        // count from MemoryCache.
        val holder = tiles.createViewHolder(activity.findViewById(R.id.recycler_view), 0).also { tiles.onBindViewHolder(it, 1) }
        // Tile 1 carries the messages count, so its badge must equal the cached value.
        assertEquals(MemoryCache.getInstance().messagesBadgeCount.toString(), holder.binding.badge.text.toString())
    }

    @Test
    fun homeShowsTheEmptyStateWithoutTasks() {
        TestApp.logIn("karen.holm", "5566")
        val activity = openMain()
        // For a tenant without tasks, the empty card must be visible and the task container gone.
        // Both are checked because showing one does not prove the other is hidden.
        TestApp.waitFor("the empty card") { activity.findViewById<View>(R.id.latest_task_empty_container).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.latest_task_task_container).visibility)
    }

    @Test
    fun drawerBadgesAreFetchedAndRefreshedOnOpening() {
        TestApp.logIn()
        val activity = openMain()
        // Both badges must be present before the unread count is parsed, because parsing a missing
        // badge would throw.
        TestApp.waitFor("the badges") { activity.badge(R.id.nav_browse_messages) != null && activity.badge(R.id.nav_selfservice) != null }
        val unread = activity.badge(R.id.nav_browse_messages)!!.toInt()
        assertTrue(unread > 0)

        // Clearing the cached count and the request log means only a fetch started by opening the
        // drawer can bring back both the request and the count.
        MemoryCache.getInstance().messagesBadgeCount = null
        TestApp.server.clearRequests()
        // Passing false opens the drawer without animation.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(activity.findViewById<View>(R.id.nav_view), false)
        TestApp.waitFor("the refreshed badges") { TestApp.server.requests.any { it.contains("GetMessagesBadgeCount") } && MemoryCache.getInstance().messagesBadgeCount != null }
        // The refreshed badge must equal the count from before, since nothing was read in between.
        assertEquals(unread.toString(), activity.badge(R.id.nav_browse_messages))
    }
}
