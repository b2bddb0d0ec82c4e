package dk.taltatix.beboerapp.document

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Helpers for opening the app's screens and acting on them as a user would (documents and economy tests). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun openMain(intent: Intent? = null): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

fun MainActivity.navigate(destination: Int, args: Bundle? = null) {
    findNavController(R.id.nav_host_fragment).navigate(destination, args)
    idle()
}

val MainActivity.navHost: Fragment get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

val MainActivity.destination: Int? get() = findNavController(R.id.nav_host_fragment).currentDestination?.id

@Suppress("UNCHECKED_CAST")
fun <T : Fragment> MainActivity.screen(): T = navHost.childFragmentManager.primaryNavigationFragment as T

fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

/** The row at position, laid out as the list shows it. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The user pulls the list down: SwipeRefreshLayout calls its listener. */
fun SwipeRefreshLayout.pull() {
    val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (field.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The user scrolls to the end of the list and lets go. */
fun RecyclerView.scrollToEnd() {
    scrollToPosition(adapter!!.itemCount - 1)
    idle()
    val field = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    (field.get(this) as List<RecyclerView.OnScrollListener>).toList().forEach { it.onScrollStateChanged(this, RecyclerView.SCROLL_STATE_IDLE) }
}
