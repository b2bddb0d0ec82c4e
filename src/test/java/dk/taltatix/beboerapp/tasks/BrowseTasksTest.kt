/*
 * Drives the task browser, whose active and completed tabs are child fragments of
 * BrowseTasksFragment, against the stub server's task data. One test checks the counts and order
 * of both tabs and that a pull reloads them, including down to nothing. The other checks the empty
 * state of a tenant without tasks, shows that it survives leaving and reopening the screen, and
 * checks that its button starts the task builder. Server data is changed in place through
 * TestApp.server.state, and each reload is awaited before anything is asserted.
 */
package dk.taltatix.beboerapp.tasks

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.TaskBuilderActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.stubs.Task
import dk.taltatix.beboerapp.ui.tasks.BrowseTasksFragment
import dk.taltatix.beboerapp.ui.tasks.BrowserActiveTaskFragment
import dk.taltatix.beboerapp.ui.tasks.BrowserCompletedTaskFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseTasksTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * Logs in as the given tenant, starts MainActivity, navigates to the task list and lets frames
     * run, so the tabs exist before they are looked up.
     */
    private fun openTaskList(username: String, accessCode: String): Pair<MainActivity, BrowseTasksFragment> {
        TestApp.logIn(username, accessCode)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_browse_tasks)
        runFrames()
        return activity to activity.shownFragment() as BrowseTasksFragment
    }

    /**
     * Finds a tab by its fragment class rather than by position; requireView fails if that tab has
     * no view yet.
     */
    private fun BrowseTasksFragment.tabList(active: Boolean): RecyclerView =
        childFragmentManager.fragments.first { if (active) it is BrowserActiveTaskFragment else it is BrowserCompletedTaskFragment }
            .requireView().findViewById(android.R.id.list)

    @Test
    fun listsActiveAndCompletedTasksAndRefreshesOnPull() {
        val (activity, fragment) = openTaskList("mette.jensen", "4821")
        // The count is read through ?: 0 because the adapter may still be null while the first
        // load is running.
        TestApp.waitFor("the tasks") { (fragment.tabList(true).adapter?.itemCount ?: 0) > 0 }
        runFrames()

        val active = fragment.tabList(true)
        assertEquals(2, active.adapter!!.itemCount)
        assertEquals("El - Lys på trappen", active.rowTitle(0))
        assertEquals(1, fragment.tabList(false).adapter!!.itemCount)

        TestApp.server.state.tenants.first { it.username == "mette.jensen" }.tasks
            .add(Task(taskId = 900, subject = "VVS - Stoppet afløb", status = "Active", created = "2099-01-01T10:00:00"))
        // The stub's list is changed directly, so nothing shows in the app until this pull reloads
        // it.
        active.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh_view).pull()
        TestApp.waitFor("the refreshed tasks") { fragment.tabList(true).adapter!!.itemCount == 3 }
        // The added task, created in 2099, is listed first.
        assertEquals("VVS - Stoppet afløb", fragment.tabList(true).rowTitle(0))

        // Emptied, the Completed tab lets go of its task; then, with no task completed, it says so.
        val tasks = TestApp.server.state.tenants.first { it.username == "mette.jensen" }.tasks
        // Only task 900 is kept aside, so once the list is refilled the tenant has one active task
        // and none completed.
        val added = tasks.filter { it.taskId == 900L }
        tasks.clear()
        active.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh_view).pull()
        TestApp.waitFor("the emptied tasks") { fragment.tabList(true).adapter!!.itemCount == 0 }
        assertEquals(0, fragment.tabList(false).adapter!!.itemCount)
        tasks.addAll(added)
        active.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh_view).pull()
        TestApp.waitFor("the active task") { fragment.tabList(true).adapter!!.itemCount == 1 }
        val completed = fragment.childFragmentManager.fragments.first { it is BrowserCompletedTaskFragment }.requireView()
        assertEquals(0, fragment.tabList(false).adapter!!.itemCount)
        assertEquals(View.VISIBLE, completed.findViewById<View>(R.id.empty).visibility)
        assertEquals(activity.getString(R.string.no_tasks), completed.findViewById<TextView>(R.id.empty).text.toString())
    }

    @Test
    fun anEmptyListShowsItsEmptyStateWithCreateTask() {
        // This is a var because the fragment is looked up again after the screen is reopened;
        // karen.holm has no tasks, so the active tab shows its create button.
        var (activity, fragment) = openTaskList("karen.holm", "5566")
        TestApp.waitFor("the empty state") { fragment.childFragmentManager.fragments.firstOrNull { it is BrowserActiveTaskFragment }?.view?.findViewById<View>(R.id.empty_button)?.visibility == View.VISIBLE }

        // Checks every tab the browser holds, active and completed, for the visible no_tasks text.
        val showsNoTasks = {
            for (tab in fragment.childFragmentManager.fragments) {
                assertEquals(activity.getString(R.string.no_tasks), tab.requireView().findViewById<TextView>(R.id.empty).text.toString())
                assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.empty).visibility)
            }
        }
        showsNoTasks()
        // Opened again, the tabs draw the tasks already loaded.
        activity.onBackPressed()
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_browse_tasks)
        runFrames()
        fragment = activity.shownFragment() as BrowseTasksFragment
        showsNoTasks()
        val active = fragment.childFragmentManager.fragments.first { it is BrowserActiveTaskFragment }
        active.requireView().findViewById<Button>(R.id.empty_button).performClick()
        // The button starts TaskBuilderActivity; Robolectric records the intent instead of
        // starting it, so the test reads the next started activity.
        assertEquals(TaskBuilderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The title of a row, bound without tapping it. */
    private fun RecyclerView.rowTitle(position: Int): String {
        // bindViewHolder, unlike a direct onBindViewHolder call, also sets the holder's position
        // before binding.
        val holder = adapter!!.createViewHolder(this, adapter!!.getItemViewType(position))
        adapter!!.bindViewHolder(holder, position)
        return holder.itemView.findViewById<TextView>(R.id.title).text.toString()
    }
}
