package dk.taltatix.beboerapp.notification

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.adapters.NotificationAdapter
import dk.taltatix.beboerapp.logIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowseNotificationsTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    @Test
    fun listsTheNotificationsAndMarksAnOpenedOneRead() {
        TestApp.logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_notifications, 0)
        TestApp.waitFor("the notifications screen") { activity.findViewById<View>(android.R.id.list) != null }
        val list = activity.findViewById<RecyclerView>(android.R.id.list)
        TestApp.waitFor("the notifications") { list.adapter?.itemCount == 4 }

        val adapter = list.adapter as NotificationAdapter
        val holder = adapter.createViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("Opgave opdateret", holder.binding.title.text.toString())
        assertEquals(View.VISIBLE, holder.binding.dot.visibility)
        holder.itemView.performClick()

        TestApp.waitFor("the notification marked read") { TestApp.server.state.tenants[0].notifications.first { it.id == 802 }.isRead }
        assertEquals(R.id.nav_viewtask, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
