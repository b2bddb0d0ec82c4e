/*
 * Opens a task in ViewTaskFragment, whose pager holds a details tab and a comments tab. It checks
 * what the fragment shows and what it reports back to the stub server: the task marked viewed, the
 * comments marked read and a sent comment stored. A third test sends a comment, leaves before the
 * server answers, and asserts that no app thread throws once the answer arrives. Each test starts
 * from a logged-in MainActivity built in setUp.
 */
package dk.taltatix.beboerapp.tasks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.ui.tasks.BrowseTasksFragment
import dk.taltatix.beboerapp.ui.tasks.BrowserActiveTaskFragment
import dk.taltatix.beboerapp.ui.tasks.viewtask.ViewTaskCommentsFragment
import dk.taltatix.beboerapp.ui.tasks.viewtask.ViewTaskDetailsFragment
import dk.taltatix.beboerapp.ui.tasks.viewtask.ViewTaskFragment
import dk.taltatix.beboerapp.utils.CoreAppService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class ViewTaskTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        TestApp.start()
        TestApp.logIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * Finds a tab by its fragment class; requireView fails if the pager has not created that tab
     * yet.
     */
    private fun ViewTaskFragment.tab(comments: Boolean) =
        childFragmentManager.fragments.first { if (comments) it is ViewTaskCommentsFragment else it is ViewTaskDetailsFragment }.requireView()

    @Test
    fun showsATaskFromTheListMarksItViewedAndTakesAComment() {
        // The flag is cleared on the server first, so only the viewing can set it again.
        serverTask("mette.jensen", 101).isViewed = false
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_browse_tasks)
        runFrames()
        val list = (activity.shownFragment() as BrowseTasksFragment).childFragmentManager.fragments
            .first { it is BrowserActiveTaskFragment }.requireView().findViewById<RecyclerView>(android.R.id.list)
        TestApp.waitFor("the tasks") { (list.adapter?.itemCount ?: 0) == 2 }
        // Row 1 of the two active tasks is task 101, the one the checks below read from the
        // server.
        list.tapRow(1)

        val fragment = activity.shownFragment() as ViewTaskFragment
        // The pager becomes visible once the task has loaded, while the viewed flag is read from
        // the server, so both are awaited together.
        TestApp.waitFor("the task, marked viewed") { fragment.view?.findViewById<View>(R.id.view_pager)?.visibility == View.VISIBLE && serverTask("mette.jensen", 101).isViewed }
        runFrames()
        val details = fragment.tab(comments = false)
        assertEquals("VVS - Dryppende vandhane", details.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Vandhanen i køkkenet drypper hele tiden.", details.findViewById<TextView>(R.id.description).text.toString())
        val pictures = details.findViewById<RecyclerView>(R.id.attachments)
        assertEquals(1, pictures.adapter!!.itemCount)
        // The single attachment is shown as a thumbnail narrower than half of the list.
        assertTrue(pictures.getChildAt(0).width < pictures.width / 2)

        // Selecting item 1 shows the comments tab, which is what gets the comments marked read on
        // the server.
        fragment.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        runFrames()
        TestApp.waitFor("the comments marked read") { serverTask("mette.jensen", 101).comments.all { it.isRead } }
        val comments = fragment.tab(comments = true)
        assertEquals(2, comments.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)

        comments.findViewById<EditText>(R.id.inputfield).setText("Torsdag passer fint.")
        comments.findViewById<View>(R.id.sendbutton).performClick()
        // There were two comments before, so the sent one makes three once the server has stored
        // it.
        TestApp.waitFor("the comment") { comments.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount == 3 }
        assertEquals("Torsdag passer fint.", serverTask("mette.jensen", 101).comments.last().text)

        pictures.tapRow(0)
        assertEquals(R.id.nav_viewimage, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // The viewer opened from a task hides the remove button that the builder shows for its own
        // pictures.
        assertEquals(View.GONE, activity.shownFragment().requireView().findViewById<View>(R.id.remove).visibility)
    }

    @Test
    fun openedStraightToCommentsMarksThemRead() {
        // Precondition: task 101 has at least one unread comment, or the wait below would pass
        // without the app doing anything.
        assertTrue(serverTask("mette.jensen", 101).comments.any { !it.isRead })
        // navigateToComments opens the pager straight on the comments tab, item 1, without a
        // swipe.
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_viewtask, bundleOf("taskId" to 101L, "navigateToComments" to true))
        runFrames()

        TestApp.waitFor("the comments marked read") { serverTask("mette.jensen", 101).comments.all { it.isRead } }
        assertEquals(1, activity.shownFragment().requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun aCommentAnsweredAfterTheTaskIsLeftBreaksNothing() {
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_viewtask, bundleOf("taskId" to 101L, "navigateToComments" to true))
        runFrames()
        val fragment = activity.shownFragment() as ViewTaskFragment
        TestApp.waitFor("the comments") { fragment.view?.findViewById<View>(R.id.view_pager)?.visibility == View.VISIBLE }
        runFrames()
        fragment.tab(comments = true).findViewById<EditText>(R.id.inputfield).setText("Torsdag passer fint.")

        // The answer comes after the user has gone back; what the app's threads throw is caught here.
        val thrown = mutableListOf<Throwable>()
        // The previous default handler is kept and put back in finally, so later tests see the
        // usual handler.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(thrown) { thrown.add(e) } }
        try {
            // The latch is handed to the stub server as held, and it is opened only after the user
            // has gone back.
            val slowNetwork = CountDownLatch(1).also { TestApp.server.held = it }
            fragment.tab(comments = true).findViewById<View>(R.id.sendbutton).performClick()
            activity.onBackPressed()
            runFrames()
            TestApp.server.held = null
            slowNetwork.countDown()
            // Waits both for the comment on the server and for OkHttp's dispatcher to have no
            // running call, so the app's response handling has finished.
            TestApp.waitFor("the answer") { serverTask("mette.jensen", 101).comments.last().text == "Torsdag passer fint." && CoreAppService.instance.client.dispatcher.runningCallsCount() == 0 }
            // A short pause lets anything the response handling passed to other threads run before
            // the handler is restored.
            Thread.sleep(100)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // No throwable may have reached the handler; comparing with an empty list prints any that
        // did.
        assertEquals(emptyList<Throwable>(), synchronized(thrown) { thrown.toList() })
    }
}
