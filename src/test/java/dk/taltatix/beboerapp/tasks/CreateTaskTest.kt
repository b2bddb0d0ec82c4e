/*
 * Walks TaskBuilderActivity's six pager pages, from an opening page through category, type,
 * description and pictures to the summary, and checks what the builder sends to the stub server.
 * setUp takes the intent MainActivity starts for the create-task destination and builds the
 * builder from it, since Robolectric only records started activities. The tests cover a full
 * creation with picked and camera pictures, a builder recreated midway, a failed creation, and the
 * check that holds the pager without a category. Pages are read through the pager's child
 * fragments, and runFrames after each step lets the pager and lists lay out.
 */
package dk.taltatix.beboerapp.tasks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.TaskBuilderActivity
import dk.taltatix.beboerapp.adapters.PictureDisplayAdapter
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.ui.tasks.BrowseTasksFragment
import dk.taltatix.beboerapp.ui.tasks.builder.CreatingTaskDialog
import dk.taltatix.beboerapp.utils.UserSession
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class CreateTaskTest {
    /**
     * Kept as a controller so the builder's closing intent can be delivered to this same
     * MainActivity with newIntent.
     */
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var builderController: ActivityController<TaskBuilderActivity>
    /**
     * This is a getter, not a stored value: after recreate the controller holds a new activity,
     * and every use must reach that one.
     */
    private val builder get() = builderController.get()

    @Before
    fun setUp() {
        TestApp.start()
        TestApp.logIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findNavController(R.id.nav_host_fragment).navigate(R.id.nav_create_task)
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(TaskBuilderActivity::class.java.name, intent.component?.className)
        builderController = Robolectric.buildActivity(TaskBuilderActivity::class.java, intent).setup()
        runFrames()
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, which here equals the
     * position; the page must already have been created, or !! fails.
     */
    private fun page(position: Int): View =
        builder.shownFragment(R.id.task_builder_nav_host).childFragmentManager.findFragmentByTag("f$position")!!.requireView()

    private fun next() {
        builder.findViewById<View>(R.id.next).performClick()
        runFrames()
    }

    /** The pictures the pictures page shows. */
    private fun pictures() = (page(4).findViewById<RecyclerView>(R.id.images).adapter as PictureDisplayAdapter).images.map { it.url }

    private val pager get() = builder.findViewById<ViewPager2>(R.id.view_pager)

    /**
     * Leaves the opening page and waits for the categories, which arrive from the server after the
     * page shows.
     */
    private fun loadCategories(): RecyclerView {
        next()
        val categories = page(1).findViewById<RecyclerView>(R.id.recycler_view)
        TestApp.waitFor("the categories") { (categories.adapter?.itemCount ?: 0) > 0 }
        return categories
    }

    /** Category VVS, type "Dryppende vandhane" (which gives the subject), a description; then the pictures page. */
    private fun describeTask() {
        loadCategories().tapRow(0)
        page(2).findViewById<RecyclerView>(android.R.id.list).tapRow(0)
        assertEquals("VVS - Dryppende vandhane", page(3).findViewById<EditText>(R.id.subject).text.toString())
        page(3).findViewById<EditText>(R.id.description).setText("Det drypper fra hanen.")
        next()
    }

    @Test
    fun createsATaskWithAPictureAndOpensTheTaskList() {
        assertEquals(UserSession.getInstance().settings.taskSettings.createDescription, page(0).findViewById<TextView>(R.id.description).text.toString())
        describeTask()

        val chosen = Uri.parse("content://media/external/images/media/7")
        // These are the bytes the content resolver returns for the chosen picture; the attachment
        // stored on the server must equal them byte for byte.
        val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        shadowOf(builder.contentResolver).registerInputStreamSupplier(chosen) { ByteArrayInputStream(bytes) }
        page(4).findViewById<RecyclerView>(R.id.images).tapRow(0)
        // The first row starts a picker for a result; answering it with the registered content Uri
        // adds that picture.
        shadowOf(builder).receiveResult(shadowOf(builder).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(chosen))
        page(4).findViewById<RecyclerView>(R.id.images).tapRow(1)
        val camera = shadowOf(builder).nextStartedActivityForResult.intent
        // The camera is started through a chooser. Its first initial intent carries EXTRA_OUTPUT,
        // the Uri the photo is written to. The RESULT_OK answer carries no data, so that Uri is
        // what gets listed.
        val photo = (camera.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent).getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        shadowOf(builder).receiveResult(camera, Activity.RESULT_OK, null)
        runFrames()
        // Pictures keep the order in which they were added: the picked one, then the photo.
        assertEquals(listOf(chosen.toString(), photo.toString()), pictures())

        // The photo, full screen, removed.
        page(4).findViewById<RecyclerView>(R.id.images).tapRow(1)
        assertEquals(R.id.nav_viewimage, builder.findNavController(R.id.task_builder_nav_host).currentDestination?.id)
        builder.shownFragment(R.id.task_builder_nav_host).requireView().findViewById<View>(R.id.remove).performClick()
        runFrames()
        assertEquals(listOf(chosen.toString()), pictures())

        next()
        assertEquals("Det drypper fra hanen.", page(5).findViewById<TextView>(R.id.summary_description_value).text.toString())
        val strip = page(5).findViewById<RecyclerView>(R.id.images)
        // The first picture in the summary strip gets an 8-pixel gap on its right from the strip's
        // item decoration.
        assertEquals(8, strip.layoutManager!!.getRightDecorationWidth(strip.getChildAt(0)))
        next()
        // The dialog's OK button becoming visible is taken as the server having answered.
        TestApp.waitFor("the result") { (ShadowDialog.getLatestDialog() as? CreatingTaskDialog)?.findViewById<View>(R.id.ok_button)?.visibility == View.VISIBLE }
        val dialog = ShadowDialog.getLatestDialog() as CreatingTaskDialog
        assertEquals(UserSession.getInstance().settings.taskSettings.creationPopUpText, dialog.findViewById<TextView>(R.id.info).text.toString())

        // The new task is the last one in the tenant's list; the removed photo was not sent, which
        // leaves one attachment.
        val task = TestApp.server.state.tenants.first { it.username == "mette.jensen" }.tasks.last()
        assertEquals("VVS - Dryppende vandhane", task.subject)
        assertEquals(11, task.taskTypeId)
        assertEquals(1, task.attachments.size)
        assertArrayEquals(bytes, TestApp.server.state.attachmentBytes[task.attachments[0].id])

        dialog.findViewById<View>(R.id.ok_button).performClick()
        runFrames()
        assertTrue(builder.isFinishing)
        val back = shadowOf(builder).nextStartedActivity
        assertEquals(R.id.nav_browse_tasks, back.getIntExtra(MainActivity.startFragment, 0))
        // Delivers the builder's intent, with its startFragment extra, to the existing
        // MainActivity, as a new intent.
        main.newIntent(back)
        runFrames()
        val list = (main.get().shownFragment() as BrowseTasksFragment).childFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(android.R.id.list)
        // Two tasks were active before, so the created one makes three.
        TestApp.waitFor("the new task in the list") { list.adapter?.itemCount == 3 }
    }

    @Test
    fun theBuilderRecreatedGoesOnAndCreatesTheTask() {
        describeTask()
        // As on rotation: the system builds the builder and its pages again.
        builderController.recreate()
        runFrames()

        // Back to the types, where another type moves the pager on.
        repeat(2) { builder.findViewById<View>(R.id.back).performClick(); runFrames() }
        page(2).findViewById<RecyclerView>(android.R.id.list).tapRow(1)
        assertEquals(3, pager.currentItem)
        // From page 3, two steps reach the summary and the third submits.
        repeat(3) { next() }
        TestApp.waitFor("the result") { (ShadowDialog.getLatestDialog() as? CreatingTaskDialog)?.findViewById<View>(R.id.ok_button)?.visibility == View.VISIBLE }
        val task = TestApp.server.state.tenants.first { it.username == "mette.jensen" }.tasks.last()
        assertEquals("VVS - Stoppet afløb", task.subject)
        // The description typed before the recreation is still sent.
        assertEquals("Det drypper fra hanen.", task.description)
    }

    @Test
    fun aFailedCreationShowsWhyAndStaysInTheBuilder() {
        describeTask()
        // Moves to the summary first, so only the creation call meets the changed service address.
        next()
        // Points the services at a local port where no server answers, so the creation request
        // fails.
        TestApp.pointServicesAt("http://127.0.0.1:1")
        next()

        TestApp.waitFor("the result") { (ShadowDialog.getLatestDialog() as? CreatingTaskDialog)?.findViewById<View>(R.id.ok_button)?.visibility == View.VISIBLE }
        val dialog = ShadowDialog.getLatestDialog() as CreatingTaskDialog
        assertEquals(builder.getString(R.string.failed_creating_task), dialog.findViewById<TextView>(R.id.info).text.toString())
        dialog.findViewById<View>(R.id.ok_button).performClick()
        runFrames()
        // After a failure, the OK button leaves the builder open and starts no other activity.
        assertFalse(builder.isFinishing)
        assertNull(shadowOf(builder).nextStartedActivity)
    }

    @Test
    fun movingOnWithoutACategoryStaysOnThePage() {
        loadCategories()
        next()
        assertEquals(1, pager.currentItem)
        assertEquals(builder.getString(R.string.createtask_missing_category), ShadowToast.getTextOfLatestToast())

        // A swipe past the check bounces back; the counter follows the page it lands on.
        pager.currentItem = 2
        runFrames()
        assertEquals(1, pager.currentItem)
        // The counter is one-based: currentItem 1 shows as page 2 of 6.
        assertEquals(builder.getString(R.string.page_num_out_of_num, 2, 6), builder.findViewById<TextView>(R.id.page_num).text.toString())
    }
}
