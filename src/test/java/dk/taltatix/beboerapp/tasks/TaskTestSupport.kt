package dk.taltatix.beboerapp.tasks

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.stubs.Task
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The fragment shown by a nav host of the activity. */
fun FragmentActivity.shownFragment(navHost: Int = R.id.nav_host_fragment): Fragment =
    supportFragmentManager.findFragmentById(navHost)!!.childFragmentManager.fragments.last()

/** Lets pending frames run, so pagers and lists lay out their pages and rows. */
fun runFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** Binds the row at position and taps it, as a user taps a row on screen. */
fun RecyclerView.tapRow(position: Int): View {
    val adapter = adapter!!
    val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    holder.itemView.performClick()
    runFrames()
    return holder.itemView
}

/** Pulls the list down, as a user refreshes it. */
fun SwipeRefreshLayout.pull() {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

fun serverTask(username: String, taskId: Long): Task =
    TestApp.server.state.tenants.first { it.username == username }.tasks.first { it.taskId == taskId }
