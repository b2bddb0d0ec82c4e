/*
 * Drives the app's main activity under Robolectric into the termination flow and gives tests
 * handles on what a user would see there. Construction sets up the activity, opens the
 * self-service screen through the navigation controller, taps the termination tile and waits until
 * the pager has made its first page. The getters look everything up again on each read, starting
 * from the controller's current activity, so they follow a rebuilt activity after
 * `controller.recreate()`. The top-level helpers run the paused main looper and give views a fixed
 * screen size, so clicks and bindings take effect before a test reads the result.
 */
package dk.taltatix.beboerapp.termination

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.ui.selfservice.SelfServiceFragment
import dk.taltatix.beboerapp.ui.selfservice.SelfServiceViewModel
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The termination flow in the main activity, opened from its tile on the self-service screen, with the pages and dialogs a user reaches. */
class TerminationScreen {
    /**
     * `setup()` takes the activity through create, start, postCreate, resume and visible, so its
     * nav host exists when init navigates.
     */
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()
    val viewModel get() = activity.terminationViewModel

    init {
        val tiles = openSelfService(activity).findViewById<RecyclerView>(R.id.recycler_view)
        TestApp.waitFor("the tiles") { tiles.adapter != null }
        // The tile's row is the position of the termination tile in the self-service view model's
        // tile list. The `!!` fails the test if that list has not loaded by the time the adapter
        // is set.
        tiles.clickRow(ViewModelProvider(activity)[SelfServiceViewModel::class.java].tiles.value!!.indexOf(TileIdentifier.SelfService_Termination))
        TestApp.waitFor("the first page") { pageOrNull() != null }
    }

    companion object {
        /** Opens the self-service screen, as its drawer item does, and gives its view. */
        fun openSelfService(activity: MainActivity): View {
            activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_selfservice)
            // The destination fragment lives in the nav host's child fragment manager. `navigate`
            // commits it asynchronously, hence the wait before it is read.
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            TestApp.waitFor("the self-service screen") { (host.fragments.firstOrNull() as? SelfServiceFragment)?.view != null }
            return host.fragments[0].requireView()
        }
    }

    /**
     * This is read fresh on every call rather than cached, so it finds the rebuilt activity's
     * fragment after a recreate. The cast fails if another destination is on screen.
     */
    val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as TerminationFragment
    val pager: ViewPager2 get() = host.requireView().findViewById(R.id.view_pager)
    val pageNum get() = host.requireView().findViewById<TextView>(R.id.page_num).text.toString()

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment with "f" plus its item id, so this
     * finds the current page. It gives null while that fragment or its view is not made yet.
     */
    private fun pageOrNull() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
        .firstOrNull() as? TerminationFragment)?.childFragmentManager?.findFragmentByTag("f${pager.adapter!!.getItemId(pager.currentItem)}")?.view

    /** The page on screen, once the pager has made it. */
    fun page(): View {
        TestApp.waitFor("page ${pager.currentItem}") { pageOrNull() != null }
        return pageOrNull()!!
    }

    fun next() {
        host.requireView().findViewById<View>(R.id.next).performClick()
        idle()
    }

    /** A dialog the pages open through the pager's fragment manager. */
    fun dialog(tag: String): View {
        TestApp.waitFor("the $tag dialog") { (host.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (host.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()
}

/**
 * Runs every task already due on the paused main looper, so posted work and LiveData updates land
 * before the next check.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Gives a view a screen's size so lists make their rows and spinners report their selection. */
fun <T : View> T.laidOut(): T {
    // EXACTLY forces 1080 by 1920 pixels whatever the layout asks for.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    idle()
    return this
}

fun RecyclerView.clickRow(position: Int) {
    // `findViewHolderForAdapterPosition` gives null for a row that is not laid out, hence the
    // layout first. A row beyond the first 1920 pixels stays unbound and fails the `!!`.
    laidOut().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}
