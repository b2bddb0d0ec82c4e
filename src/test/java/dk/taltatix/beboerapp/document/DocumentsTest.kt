/*
 * Exercises the documents screens under Robolectric against the tenant API server, logged in as
 * mette.jensen. It covers the latest list with unread dots and pull-to-refresh, search and its
 * empty result, and paged group listings. It also covers PDF and HTML viewing, and the routes into
 * the document viewer from a push, from home's termination card, from a document id argument and
 * from a DocumentModel argument. Server data is changed under the state lock, and results that
 * arrive over the network are awaited with TestApp.waitFor.
 */
package dk.taltatix.beboerapp.document

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.tabs.TabLayout
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.adapters.CoreDocumentAdapter
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.models.DocumentGroupModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.stubs.TenantState
import dk.taltatix.beboerapp.stubs.Termination
import dk.taltatix.beboerapp.ui.document.BrowseDocumentGroupDocumentsFragment
import dk.taltatix.beboerapp.ui.document.BrowseDocumentGroupsFragment
import dk.taltatix.beboerapp.ui.document.BrowseDocumentsFragment
import dk.taltatix.beboerapp.ui.document.DocumentsFragment
import dk.taltatix.beboerapp.ui.document.ViewDocumentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import dk.taltatix.beboerapp.stubs.Document as StoredDocument

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    /**
     * A getter, so the tenant is looked up on the current server each time; TestApp.start makes a
     * new server for every test.
     */
    private val mette get() = TestApp.server.findTenant("mette.jensen")!!
    /**
     * Fails with NoSuchElementException when the tenant has no note with that id.
     */
    private fun note(noteId: Int) = mette.notes.first { it.noteId == noteId }.html

    @Before
    fun setUp() {
        TestApp.start()
        // Login comes after start, because start clears the session and the memory cache.
        TestApp.logIn()
    }

    @After
    fun tearDown() = TestApp.stop()

    private fun openLatest(): Pair<MainActivity, RecyclerView> {
        val activity = openMain()
        activity.navigate(R.id.nav_documents)
        // single() fails the test unless exactly one latest-documents fragment is attached to the
        // pager.
        val latest = activity.screen<DocumentsFragment>().childFragmentManager.fragments.filterIsInstance<BrowseDocumentsFragment>().single()
        val list = latest.view<RecyclerView>(R.id.list)
        // A null adapter, before the fragment sets one, counts as zero items.
        TestApp.waitFor("the latest documents") { (list.adapter?.itemCount ?: 0) > 0 }
        return activity to list
    }

    /**
     * Casts the adapter, so it throws if the list holds any other adapter type.
     */
    private val RecyclerView.titles get() = (adapter as CoreDocumentAdapter).documents.map { it.title }

    private fun MainActivity.search(query: String): View {
        val item = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        // Passing true to setQuery below submits the query, as pressing search on the keyboard
        // would.
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, true)
        return item.actionView!!
    }

    private fun MainActivity.shownHtml(): String? {
        val web = screen<ViewDocumentFragment>().view<WebView>(R.id.economy_content)
        // Reads the data of the last loadDataWithBaseURL call from the WebView's shadow; null
        // until one has been made.
        return shadowOf(web).lastLoadDataWithBaseURL?.data
    }

    @Test
    fun latestDocumentsLoadOnOpeningAndOnPullToRefreshWithUnreadMarked() {
        val (activity, list) = openLatest()
        val tabs = activity.screen<DocumentsFragment>().view<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Seneste", "Grupper"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(10, list.adapter!!.itemCount)
        val documents = (list.adapter as CoreDocumentAdapter).documents
        // indexOfFirst gives -1 when no document matches, so the seeded documents must hold at
        // least one unread and one read entry.
        assertEquals(View.VISIBLE, list.row(documents.indexOfFirst { !it.isRead }).findViewById<View>(R.id.dot).visibility)
        assertEquals(View.INVISIBLE, list.row(documents.indexOfFirst { it.isRead }).findViewById<View>(R.id.dot).visibility)

        // Held under the lock on the server's state, as every change to server data in these tests
        // is.
        synchronized(TestApp.server.state) {
            // Dated now, so after the refresh the test expects it as the newest entry at the top
            // of the list.
            mette.documentGroups[1].documents.add(StoredDocument(900, 4900, "Nyt referat", "Afdelingsbestyrelsen", TenantState.now()))
        }
        // pull invokes the refresh listener directly rather than driving a swipe gesture.
        activity.screen<DocumentsFragment>().childFragmentManager.fragments.filterIsInstance<BrowseDocumentsFragment>().single()
            .view<SwipeRefreshLayout>(R.id.refresh_view).pull()
        TestApp.waitFor("the new document") { list.titles.firstOrNull() == "Nyt referat" }
    }

    @Test
    fun searchFindsDocumentsAndCollapsingBringsTheLatestBack() {
        val (activity, list) = openLatest()
        activity.search("bestyrelsesmøde 31")
        TestApp.waitFor("the search result") { list.titles == listOf("Referat af bestyrelsesmøde 31") }

        // Collapsing the search is expected to restore the ten latest documents by the next idle,
        // with no polling wait.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).collapseActionView()
        idle()
        assertEquals(10, list.adapter!!.itemCount)
    }

    @Test
    fun anEmptySearchShowsTheEmptyText() {
        val (activity, list) = openLatest()
        activity.search("xyzzy")
        // The empty text sits two levels above the list, so this lookup depends on the layout's
        // nesting.
        val empty = (list.parent.parent as View).findViewById<TextView>(R.id.empty)
        TestApp.waitFor("the empty text") { empty.visibility == View.VISIBLE && list.adapter!!.itemCount == 0 }
        assertEquals("Ingen dokumenter matcher din søgning.", empty.text.toString())
    }

    @Test
    fun aGroupPagesItsDocumentsAndAnotherGroupShowsOnlyItsOwn() {
        val activity = openMain()
        activity.navigate(R.id.nav_documents)
        fun openGroup(position: Int): RecyclerView {
            val host = activity.screen<DocumentsFragment>()
            // Page 1 of the pager is the Grupper tab; it is set on every call, including after
            // going back.
            host.view<ViewPager>(R.id.view_pager).currentItem = 1
            idle()
            val groups = host.childFragmentManager.fragments.filterIsInstance<BrowseDocumentGroupsFragment>().single().view<RecyclerView>(R.id.list)
            // The seeded tenant has three document groups; the one at position 1 is titled
            // Referater, as asserted below.
            TestApp.waitFor("the groups") { groups.adapter?.itemCount == 3 }
            groups.row(position).performClick()
            idle()
            assertEquals(R.id.nav_browse_documentgroup_documents, activity.destination)
            return activity.screen<BrowseDocumentGroupDocumentsFragment>().view(R.id.list)
        }

        val minutes = openGroup(1)
        // The group loads 25 documents first; scrolling to the end fetches the next page, bringing
        // the total to 32, so seven more.
        TestApp.waitFor("the first page") { minutes.adapter?.itemCount == 25 }
        minutes.scrollToEnd()
        TestApp.waitFor("the second page") { minutes.adapter?.itemCount == 32 }
        assertEquals("Referater", activity.supportActionBar!!.title)

        activity.onBackPressed()
        idle()
        val rules = openGroup(0)
        // Only the two documents of the group at position 0 should show, none left over from
        // Referater.
        TestApp.waitFor("the other group's documents") { rules.titles == listOf("Husorden", "Vedtægter") }
    }

    @Test
    fun aPdfOpenedFromTheListShowsInThePdfView() {
        val (activity, list) = openLatest()
        // indexOf gives -1 if no document is titled Husorden, and row then fails.
        list.row(list.titles.indexOf("Husorden")).performClick()
        idle()
        assertEquals(R.id.nav_view_document, activity.destination)
        val pdf = activity.screen<ViewDocumentFragment>().view<PDFView>(R.id.pdf_view)
        // A page count of 1 means the PDF arrived and PDFView has loaded it.
        TestApp.waitFor("the PDF's page") { pdf.pageCount == 1 }
        // Opening the document is expected to mark it read on the server.
        assertTrue(mette.allDocuments().first { it.title == "Husorden" }.isRead)
    }

    @Test
    fun aPushOpensTheDocumentItNamesAsHtml() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("actionType", "Document").putExtra("actionArgument", "afdeling,112,4002")
        val activity = openMain(intent)
        idle()
        assertEquals(R.id.nav_view_document, activity.destination)
        TestApp.waitFor("the HTML") { activity.shownHtml() == mette.allDocuments().first { it.noteId == 4002 }.html }
    }

    @Test
    fun terminationAndApplicationDocumentsOpenFromEachCaller() {
        // A termination with a document id makes home show its termination card, which the test
        // expects to open note 4601.
        synchronized(TestApp.server.state) { mette.termination = Termination(createdDate = TenantState.now(), terminationDocumentId = 4601) }
        val activity = openMain()
        val card = activity.findViewById<View>(R.id.lease_termination)
        TestApp.waitFor("home's termination card") { card.visibility == View.VISIBLE }
        card.performClick()
        idle()
        TestApp.waitFor("the termination from home") { activity.shownHtml() == note(4601) }

        // The self-service widget sends the document id, my applications a DocumentModel of the tenant's note.
        activity.navigate(R.id.nav_view_document, bundleOf("activeTermination" to 4602))
        TestApp.waitFor("the self-service form") { activity.shownHtml() == note(4602) }
        // A placeholder group of empty strings, zeros and empty lists, needed by the DocumentModel
        // constructor.
        val group = DocumentGroupModel(0, "", "", listOf(), "", 0, 0, 0, arrayListOf())
        // The third argument, 4603, is the note the viewer is expected to show.
        activity.navigate(R.id.nav_view_document, bundleOf("model" to DocumentModel("Parabol", "Parabol", 4603, 3, "", "", group, true, "lejere", mette.scope)))
        TestApp.waitFor("my application") { activity.shownHtml() == note(4603) }
    }

    @Test
    fun aDocumentThatCannotBeLoadedShowsTheEmptyText() {
        val activity = openMain()
        // The test expects the server to have no note 9999, so loading fails and the empty text
        // shows.
        activity.navigate(R.id.nav_view_document, bundleOf("activeTermination" to 9999))
        val empty = activity.screen<ViewDocumentFragment>().view<TextView>(R.id.empty)
        TestApp.waitFor("the empty text") { empty.visibility == View.VISIBLE }
        assertEquals("Dokumentet kunne ikke vises.", empty.text.toString())
    }
}
