/*
 * Follows the contacts path from the drawer: the group list, one group's contacts, the bottom
 * sheet for its main contact, and the intents that the sheet's buttons start.
 * MainActivity.screen(), declared with the messages tests, returns the fragment the navigation
 * host shows after each navigation. The sheet is opened before the activity is recreated, so the
 * test also proves the sheet is rebuilt with its contact after a configuration change. Every later
 * check runs against the restored activity.
 */
package dk.taltatix.beboerapp.messages

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.ui.contact.BrowseContactsFragment
import dk.taltatix.beboerapp.ui.contact.ContactBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    @Test
    fun findsAContactAndCallsMailsOrOpensItsSite() {
        TestApp.logIn()
        // The controller is kept, not just the activity, because recreate() is called on it later.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_browse_contact_groups, 0)
        val groups = activity.screen().requireView().findViewById<RecyclerView>(R.id.list)
        // Waiting for position 2 ensures at least three groups are bound before any row is read.
        TestApp.waitFor("the contact groups") { groups.findViewHolderForAdapterPosition(2) != null }
        assertEquals("Ejendomskontoret", groups.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title).text.toString())

        groups.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click has navigated, so screen() now returns the contacts fragment of the chosen
        // group.
        val contacts = (activity.screen() as BrowseContactsFragment).requireView().findViewById<RecyclerView>(R.id.list)
        TestApp.waitFor("the group's contacts") { contacts.findViewHolderForAdapterPosition(0) != null }
        // The group's list has four items; position 0 is the header row that holds the group's
        // main contact.
        assertEquals(4, contacts.adapter!!.itemCount)
        val header = contacts.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ejendomskontoret for Solhaven", header.findViewById<TextView>(R.id.extra).text.toString())

        // The group's main contact has a work phone, an e-mail and a site, and nothing else.
        header.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // As on rotation: the system builds the open sheet again, with its contact.
        main.recreate()
        val restored = main.get()
        restored.supportFragmentManager.executePendingTransactions()
        // single() also fails if the sheet was restored twice or not at all.
        val sheet = restored.supportFragmentManager.fragments.filterIsInstance<ContactBottomSheetFragment>().single().requireView()
        assertEquals("Kontakt Ejendomskontoret Solhaven", sheet.findViewById<TextView>(R.id.title).text.toString())
        val button = { id: Int -> sheet.findViewById<Button>(id) }
        // The expected visibilities follow the order of the button ids listed below: only the
        // fields the contact has are shown.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.workphone, R.id.directphone, R.id.privatephone, R.id.mobilephone, R.id.email, R.id.url).map { button(it).visibility })

        val started = shadowOf(restored)
        // Each click starts one activity, and nextStartedActivity consumes it, so the next read
        // gets the following button's intent.
        button(R.id.workphone).performClick()
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:36 45 00 00", it.dataString) }
        button(R.id.email).performClick()
        // E-mail goes through a chooser, so the send intent is the EXTRA_INTENT of the activity
        // that was started.
        val mail = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("solhaven@example.dk"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        button(R.id.url).performClick()
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://www.example.dk/solhaven", it.dataString) }
    }
}
