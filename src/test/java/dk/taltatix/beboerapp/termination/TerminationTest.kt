/*
 * Tests the termination flow end to end under Robolectric, against the local server and DAWA
 * service that TestApp starts. Each test logs in, builds a TerminationScreen and then either steps
 * through the pages as a user does or jumps to the summary with `sendFromSummary`. It then checks
 * what the app shows and the form the server stored on the tenant's record. The server's and
 * DAWA's `held` latches delay answers, so a test can scroll, rotate or recreate the activity while
 * a request is in flight; `noServer` and `pointServicesAt` make chosen requests fail. Test order
 * does not matter, because setUp and tearDown start and stop TestApp around each test.
 */
package dk.taltatix.beboerapp.termination

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CalendarView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.NemIDActivity
import dk.taltatix.beboerapp.adapters.DawaAutoCompleteResultAdapter
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.models.core.selfservice.CountryTerminationModel
import dk.taltatix.beboerapp.stubs.NemIdWebClient
import dk.taltatix.beboerapp.stubs.Termination
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationDatesFragment
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.DawaService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class TerminationTest {
    @Before
    fun setUp() {
        // Activities get a context of their own, with a display, as on a device (the NemID flow reads it).
        System.setProperty("robolectric.createActivityContexts", "true")
        TestApp.start()
    }

    @After
    fun tearDown() {
        // System properties are JVM-wide, so clearing it keeps the setting from reaching other
        // test classes run in the same process.
        System.clearProperty("robolectric.createActivityContexts")
        TestApp.stop()
    }

    /**
     * Port 1 on the loopback address, where normally nothing listens, so requests sent there fail
     * with a refused connection.
     */
    private val noServer = "http://127.0.0.1:1"

    /**
     * Uses the system default zone, as `LocalDate.now()` does, so Dates from the view model
     * compare day for day with the test's LocalDates.
     */
    private fun Date.toLocalDate() = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    @Test
    fun terminatesTheLeaseSignedWithCredentials() {
        TestApp.logIn()
        val s = TerminationScreen()
        val app = s.activity

        // Information: the tenants' contact details, editable.
        TestApp.waitFor("the tenant, sub-leases and account") {
            // The pager has 8 pages only once the sub-leases have come; a failed sub-lease fetch
            // gives 7, as in the late sub-leases test.
            s.viewModel.tenant.value != null && s.pager.adapter!!.itemCount == 8 && s.viewModel.availableNemKonto.value != null
        }
        assertEquals("Mette Kjær Jensen", s.page().findViewById<TextView>(R.id.tenant1_name).text.toString())
        // The changed number is checked at the end, in the tenant's profile on the server.
        s.page().findViewById<EditText>(R.id.tenant1_mobile).setText("+45 22 99 88 77")
        s.next()

        // Reason: the settings' reasons.
        s.page().findViewById<RecyclerView>(android.R.id.list).clickRow(2)
        s.next()

        // Sub-leases, and terminating them too.
        assertEquals(2, s.page().findViewById<android.view.ViewGroup>(R.id.sublease_container).childCount)
        s.page().findViewById<CompoundButton>(R.id.terminateSwitch).isChecked = true
        s.next()

        // Move-out dates: a day picked in the calendar gives the termination date.
        val moveOut = LocalDate.now().plusMonths(5).withDayOfMonth(1)
        val calendar = s.page().findViewById<CalendarView>(R.id.moveOutDatePicker)
        // Waits until the dates are known and the calendar is enabled. Then the fourth page's
        // day-change handler is called directly, as a tap in the calendar would call it;
        // CalendarView months count from 0, hence the minus 1.
        TestApp.waitFor("the first dates") { s.viewModel.reconditionPeriod.value != null && calendar.isEnabled }
        (s.host.childFragmentManager.findFragmentByTag("f3") as TerminationDatesFragment)
            .onSelectedDayChange(calendar, moveOut.year, moveOut.monthValue - 1, moveOut.dayOfMonth)
        // For example, a move-out on the 1st of a 30-day month gives the 30th.
        val end = moveOut.withDayOfMonth(moveOut.lengthOfMonth())
        TestApp.waitFor("the dates for the picked day") { s.viewModel.terminationDate.value?.toLocalDate() == end }
        assertEquals(app.getString(R.string.calculated_termination_date, end.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))),
            s.page().findViewById<TextView>(R.id.terminationDate).text.toString())
        // The calendar stays enabled after the dates are worked out again.
        assertTrue(calendar.isEnabled)
        s.next()

        // Inspection: a day from the first workday after moving out to the termination date, and a time window.
        s.page().findViewById<CompoundButton>(R.id.inspection_switch).isChecked = true
        s.page().findViewById<View>(R.id.moveOutInspectionDate).performClick()
        val picker = s.latestDialog() as DatePickerDialog
        // The first Monday-to-Friday day after moving out. dayOfWeek runs from 1 for Monday to 7
        // for Sunday, so values below 6 leave out weekends; a Friday move-out gives the next
        // Monday.
        val firstWorkday = generateSequence(moveOut.plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek.value < 6 }
        // The picker's bounds are epoch milliseconds, turned back into local days to compare.
        assertEquals(firstWorkday, Date(picker.datePicker.minDate).toLocalDate())
        assertEquals(end, Date(picker.datePicker.maxDate).toLocalDate())
        // DatePicker months are 0-based too, hence the minus 1.
        picker.updateDate(firstWorkday.year, firstWorkday.monthValue - 1, firstWorkday.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Picks the second time window; the form check below expects it as "Eftermiddag (kl.
        // 12-16)".
        s.page().findViewById<Spinner>(R.id.moveOutInspectionTimeValue).apply { setSelection(1) }.laidOut()
        assertEquals(firstWorkday.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
            s.page().findViewById<TextView>(R.id.moveOutInspectionDateValue).text.toString())
        s.next()

        // Contact phone (the tenant's telephone) and meeting times.
        assertEquals("36 45 12 34", s.page().findViewById<EditText>(R.id.contact_phone_number).text.toString())
        s.page().findViewById<View>(R.id.meeting_time_container).performClick()
        // Picks the first meeting-time row; the form check below expects "Mandag" as the first
        // contact weekday.
        s.dialog("MeetingTime").findViewById<RecyclerView>(R.id.meeting_time_list).clickRow(0)
        assertEquals(app.getString(R.string.termination_meeting_times_choosen, "1"),
            s.page().findViewById<TextView>(R.id.meeting_time_choosen).text.toString())
        s.next()

        // New address, misspelled and found by DAWA's fuzzy search; the tenant has a NemKonto.
        val addressPage = s.page()
        assertEquals(View.VISIBLE, addressPage.findViewById<View>(R.id.existing_account).visibility)
        addressPage.findViewById<View>(R.id.tenant1_address_container).performClick()
        val dawa = s.dialog("Dawa")
        // Dragged to its end again and again, the list keeps its 11 exact hits for "S", and shows
        // the 22 fuzzy hits for "2", which has no exact ones, each once. Each drag asks for one
        // page, and for that page with fuzzy on when it comes back empty.
        val hits = dawa.findViewById<RecyclerView>(android.R.id.list)
        for ((query, count) in listOf("S" to 11, "2" to 22)) {
            dawa.findViewById<SearchView>(R.id.searchView).setQuery(query, true)
            // The first answer fills 10 rows; each drag below asks for more.
            TestApp.waitFor("the first hits for $query") { hits.adapter?.itemCount == 10 }
            repeat(4) {
                val sent = hits.dragToEnd()
                assertTrue("$query: $sent", sent.size in 1..2 && sent.drop(1).all { it == sent[0] + "&fuzzy" })
            }
            val adapter = hits.adapter as DawaAutoCompleteResultAdapter
            // Binds a fresh view holder for every adapter position, because only on-screen rows
            // have views, and collects each row's title.
            val rows = (0 until adapter.itemCount).map { i -> adapter.createViewHolder(hits, 0).also { adapter.bindViewHolder(it, i) }.binding.title.text }
            // Matching both the distinct count and the total means no hit is missing or shown
            // twice. For "S" there are 11 rows, for "2" there are 22.
            assertEquals(query, count, rows.toSet().size)
            assertEquals(query, count, rows.size)
        }
        dawa.findViewById<SearchView>(R.id.searchView).setQuery("Rentemestervj 10", true)
        TestApp.waitFor("the address hits") { (hits.adapter?.itemCount ?: 0) > 0 }
        hits.clickRow(0)
        // The address reads street, then postal code and city, then country, each on its own line.
        assertEquals("Rentemestervej 10\n2400 København NV\nDanmark", addressPage.findViewById<TextView>(R.id.tenant1_address).text.toString())
        // The co-tenant moves abroad: an address typed by hand.
        addressPage.findViewById<CompoundButton>(R.id.tenant2_newaddress_check).isChecked = true
        addressPage.findViewById<View>(R.id.tenant2_address_container).performClick()
        val typed = s.dialog("Dawa")
        typed.findViewById<View>(R.id.specify_address_button).performClick()
        typed.findViewById<EditText>(R.id.addressOne).setText("Storgatan 5")
        typed.findViewById<EditText>(R.id.postal_code).setText("211 20")
        typed.findViewById<EditText>(R.id.city).setText("Malmö")
        // The spinner's position is the index of "Sverige" in the model's country list, so this
        // expects the spinner to list those countries in that order.
        typed.findViewById<Spinner>(R.id.country).apply { setSelection(CountryTerminationModel().getCountries().indexOf("Sverige")) }.laidOut()
        // Fires the toolbar's accept item as a tap would; the idle below lets the result reach the
        // page.
        typed.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.dawa_accept, 0)
        idle()
        assertEquals("Storgatan 5\n211 20 Malmö\nSverige", addressPage.findViewById<TextView>(R.id.tenant2_address).text.toString())
        s.next()

        // Summary: agree and send; the server says how to sign (credentials).
        assertEquals("Side 8 af 8", s.pageNum)
        s.page().findViewById<CompoundButton>(R.id.agreed_switch).isChecked = true
        s.page().findViewById<View>(R.id.send_termination_button).performClick()
        s.waitForResult(R.string.selfservice_sendtermination_success)

        // Reads the server's own record of the tenant, so the form checked below holds what the
        // app actually sent.
        val tenant = TestApp.server.state.tenants.first { it.username == "mette.jensen" }
        val form = tenant.termination!!.form
        assertEquals("Økonomiske årsager", form["terminationReason"].asString)
        assertEquals("Credentials", form["signatureType"].asString)
        assertTrue(form["shouldAlsoTerminateSubleases"].asBoolean)
        assertEquals("Rentemestervej 10", form["streetAndHouseNumber"].asString)
        // `city2` comes from the co-tenant's hand-typed address.
        assertEquals("Malmö", form["city2"].asString)
        assertEquals("Mandag", form["preferredContactWeekdays"].asJsonArray[0].asString)
        assertEquals("Eftermiddag (kl. 12-16)", form["preferredDateOfInspection"].asString)
        // This is waited for rather than asserted, since the profile update need not have reached
        // the server when the result shows.
        TestApp.waitFor("the contact details saved") { tenant.profile.mobile == "+45 22 99 88 77" }

        // Closing the result leaves the flow; home's card shows the termination, and so does the self-service widget
        // (whose data the screen fetches once per activity: here, the next start).
        s.latestDialog()!!.findViewById<View>(R.id.ok_button).performClick()
        val nav = app.findNavController(R.id.nav_host_fragment)
        TestApp.waitFor("the self-service screen") { nav.currentDestination?.id == R.id.nav_selfservice }
        nav.navigate(R.id.nav_home)
        TestApp.waitFor("home's termination card") { app.findViewById<View>(R.id.lease_termination)?.visibility == View.VISIBLE }
        val selfService = TerminationScreen.openSelfService(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        TestApp.waitFor("the termination widget") { selfService.findViewById<View>(R.id.terminated_widget).visibility == View.VISIBLE }
        assertEquals("Kim Larsen, ejendomsleder", selfService.findViewById<TextView>(R.id.terminated_widget_inspector).text.toString())
    }

    /**
     * Drags the hits up with a finger until their last row shows and lets go. DAWA answers once the
     * list has settled, as on a slow network; then gives back the requests sent.
     */
    private fun RecyclerView.dragToEnd(): List<String> {
        // Counts the requests made before the drag, so only this drag's requests are returned.
        val before = TestApp.dawa.requests.size
        // The DAWA server keeps its answers back while `held` is set, until the latch is opened
        // below.
        val slowNetwork = CountDownLatch(1).also { TestApp.dawa.held = it }
        val start = SystemClock.uptimeMillis()
        // The drag starts one pixel above the list's bottom edge, inside it. It moves up 40 pixels
        // per 8 ms of event time, scrolling the content toward its end.
        var y = height - 1f
        var t = start
        // Every event shares the gesture's down time `start` and carries its own event time `t`.
        // Each event is recycled once dispatched.
        fun touch(action: Int) = MotionEvent.obtain(start, t, action, width / 2f, y, 0).let { dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN)
        // The drag ends when `canScrollVertically(1)` turns false, that is once the last row is
        // fully shown. A list that already fits still gets one move.
        do { y -= 40; t += 8; touch(MotionEvent.ACTION_MOVE) } while (canScrollVertically(1))
        t += 8
        touch(MotionEvent.ACTION_UP)
        // One second of looper time lets any fling, and any load it triggers, finish before the
        // answers are let through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Cleared before the latch opens, so requests sent after this drag are not held.
        TestApp.dawa.held = null
        slowNetwork.countDown()
        val calls = DawaService.instance.client.dispatcher
        // Checks twice with an idle between them, because handling a plain answer on the main
        // thread can start its fuzzy follow-up request. A single count of zero would miss that
        // request.
        TestApp.waitFor("DAWA's answers") { calls.runningCallsCount() == 0 && run { idle(); calls.runningCallsCount() == 0 } }
        return TestApp.dawa.requests.drop(before)
    }

    /**
     * Answers the earlier pages through the view model, as they do, and opens the summary; then agrees and sends.
     * Without [datesAnswered] the dates request finds no server, as on a dropped connection; [held] holds the answers to the send.
     */
    private fun TerminationScreen.sendFromSummary(datesAnswered: Boolean = true, held: CountDownLatch? = null) {
        // Same readiness as in the full walk-through: the tenant, all 8 pages and the NemKonto
        // answer.
        TestApp.waitFor("the tenant, sub-leases and account") {
            viewModel.tenant.value != null && pager.adapter!!.itemCount == 8 && viewModel.availableNemKonto.value != null
        }
        // Sets the reason and its id straight in the view model, as the reason page would.
        viewModel.terminationReason.value = "Andet"
        viewModel.terminationReasonId.value = 5
        // Only the dates request goes to the dead address; services point back at the server right
        // after, so the send still reaches it.
        if (!datesAnswered) TestApp.pointServicesAt(noServer)
        viewModel.getTerminationDates(Date(), activity)
        // The refreshing flag falls to false whether the dates request succeeded or failed.
        TestApp.waitFor("the dates") { viewModel.isRefreshingReconditionPeriod.value == false }
        TestApp.pointServicesAt(TestApp.server.url)
        // Checks the precondition itself: dates are present exactly when the server answered.
        assertEquals(datesAnswered, viewModel.reconditionPeriod.value != null)
        // Jumps straight to the summary at index 7 without smooth scrolling, so the skipped pages'
        // next-button checks never run.
        pager.setCurrentItem(7, false)
        page().findViewById<CompoundButton>(R.id.agreed_switch).isChecked = true
        // Set before the click, so the server holds its answers to the send from the first request
        // on; null leaves them unheld.
        TestApp.server.held = held
        page().findViewById<View>(R.id.send_termination_button).performClick()
    }

    /**
     * Keeps waiting while there is no dialog, or while the latest dialog's info text differs from
     * the string resource.
     */
    private fun TerminationScreen.waitForResult(text: Int) =
        TestApp.waitFor("the result") { latestDialog()?.findViewById<TextView>(R.id.info)?.text == activity.getString(text) }

    @Test
    fun signsWithNemIdWhenTheServerAsksForIt() {
        TestApp.logIn()
        val tenant = TestApp.server.state.tenants.first { it.username == "mette.jensen" }
        // Makes the server answer the authentication-type request with NemID, so sending needs a
        // NemID signature.
        tenant.authenticationType = "NemID"
        val s = TerminationScreen()
        s.sendFromSummary()

        // Instead of finishing the send, the app starts the NemID activity.
        TestApp.waitFor("the NemID screen") { shadowOf(s.activity).peekNextStartedActivity() != null }
        val intent = shadowOf(s.activity).nextStartedActivity
        assertEquals(NemIDActivity::class.java.name, intent.component?.className)
        val parameters = intent.getStringExtra(s.activity.getString(R.string.nemid_login_parameters))!!
        // Builds the NemID activity from the same intent. It is fed the response that
        // `NemIdWebClient.signIn` builds from the intent's parameters and the tenant's pid.
        Robolectric.buildActivity(NemIDActivity::class.java, intent).setup().get().onResponse(NemIdWebClient.signIn(parameters, tenant.pid!!))
        // Pausing and resuming the main activity stands for returning from the NemID screen; the
        // send then completes with the signature.
        s.controller.pause().resume()

        s.waitForResult(R.string.selfservice_sendtermination_success)
        assertEquals("NemId", tenant.termination!!.form["signatureType"].asString)
        assertEquals(tenant.pid, tenant.termination!!.form["pid"].asString)
    }

    @Test
    fun sendsWhenTheDatesCouldNotBeFetched() {
        TestApp.logIn()
        val s = TerminationScreen()
        s.sendFromSummary(datesAnswered = false)

        s.waitForResult(R.string.selfservice_sendtermination_success)
        val form = TestApp.server.state.tenants.first { it.username == "mette.jensen" }.termination!!.form
        // The form still carries the recondition period, as an empty string; a missing key would
        // make `form[...]` null and fail.
        assertEquals("", form["reconditionPeriod"].asString)
    }

    @Test
    fun aSubLeasesPageThatComesLateIsShownInItsPlace() {
        TestApp.logIn()
        // The sub-leases cannot be fetched at first: the flow has 7 pages and the dates come third.
        AppService.instance.baseAddress = noServer
        val s = TerminationScreen()
        TestApp.waitFor("the tenant and the failed sub-leases") { s.viewModel.tenant.value != null && s.viewModel.isRefreshingSubLeases.value == false }
        s.next()
        s.page().findViewById<RecyclerView>(android.R.id.list).clickRow(2)
        s.next()
        s.next()
        // Three steps from the first page. The counter is 1-based, so page 4 is the one after the
        // dates.
        assertEquals("Side 4 af 7", s.pageNum)

        // Back on the first page, which asks again, the sub-leases come: the flow has 8 pages.
        AppService.instance.baseAddress = TestApp.server.url
        // Taps back once for each of the three steps taken above.
        repeat(3) { s.host.requireView().findViewById<View>(R.id.back).performClick(); idle() }
        TestApp.waitFor("the sub-leases") { s.pager.adapter!!.itemCount == 8 }
        s.next()
        s.next()
        // The sub-leases now take page 3, which pushes the dates to page 4.
        assertEquals("Side 3 af 8", s.pageNum)
        assertEquals(2, s.page().findViewById<android.view.ViewGroup>(R.id.sublease_container).childCount)
        s.next()
        // The page after the sub-leases is the dates page, recognised by its calendar.
        assertTrue(s.page().findViewById<CalendarView>(R.id.moveOutDatePicker) != null)
    }

    @Test
    fun turningTheScreenKeepsTheFlowAndClosesAnOpenDialog() {
        TestApp.logIn()
        val s = TerminationScreen()
        TestApp.waitFor("the tenant, sub-leases and account") {
            s.viewModel.tenant.value != null && s.pager.adapter!!.itemCount == 8 && s.viewModel.availableNemKonto.value != null
        }
        // The meeting times and the address search, each turned while open: the dialog is gone, the page stays.
        for ((page, opener, dialog) in listOf(Triple(5, R.id.meeting_time_container, R.id.meeting_time_list), Triple(6, R.id.tenant1_address_container, R.id.searchView))) {
            s.pager.setCurrentItem(page, false)
            s.page().findViewById<View>(opener).performClick()
            idle()
            assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(dialog) != null })
            // `recreate()` destroys and rebuilds the activity as a configuration change does; the
            // screen's getters then read the new activity.
            s.controller.recreate()
            idle()
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(dialog) != null })
            assertEquals(page, s.pager.currentItem)
            s.page().findViewById<View>(opener).performClick()
            idle()
            assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(dialog) != null })
            // Dismissed, so the next round starts with no dialog open.
            ShadowDialog.getShownDialogs().first { it.isShowing && it.findViewById<View>(dialog) != null }.dismiss()
        }
        // The flow kept its tenant and pages, and sends.
        s.sendFromSummary()
        s.waitForResult(R.string.selfservice_sendtermination_success)
    }

    @Test
    fun anAnswerAfterTurningTheScreenFindsTheSummaryGone() {
        TestApp.logIn()
        val s = TerminationScreen()
        // Sent, and turned before the answer: the lease is terminated, and the answer leaves the new screen alone.
        val authentication = CountDownLatch(1)
        // The latch holds the server's answers from the authentication-type request on.
        s.sendFromSummary(held = authentication)
        TestApp.waitFor("the signing asked") { TestApp.server.requests.any { it.startsWith("GET /V1/Termination/GetAuthenticationType") } }
        // A second latch is swapped in before the first opens, so the submit that follows is held
        // too.
        val slowNetwork = CountDownLatch(1).also { TestApp.server.held = it }
        authentication.countDown()
        TestApp.waitFor("the termination sent") { TestApp.server.requests.any { it.startsWith("POST /V1/Termination/SubmitTermination") } }
        // The activity is rebuilt while the submit's answer is still held back.
        s.controller.recreate()
        TestApp.server.held = null
        slowNetwork.countDown()
        // Waits until the HTTP client has no call running, then idles so that whatever the answer
        // posted to the main thread runs.
        TestApp.waitFor("the answer") { CoreAppService.instance.client.dispatcher.runningCallsCount() == 0 }
        idle()
        assertTrue(TestApp.server.state.tenants.first { it.username == "mette.jensen" }.termination != null)
        // The rebuilt screen still shows the last page; the late answer did not move it.
        assertEquals("Side 8 af 8", s.pageNum)
    }

    @Test
    fun staysOnAPageLeftIncompleteAndSaysWhy() {
        TestApp.logIn()
        val s = TerminationScreen()
        TestApp.waitFor("the tenant") { s.viewModel.tenant.value != null }
        // Clearing the e-mail leaves the contact details incomplete.
        s.page().findViewById<EditText>(R.id.tenant1_email).setText("")
        s.next()

        // The pager stayed on the first page.
        assertEquals(0, s.pager.currentItem)
        assertEquals("Udfyld venligst flere kontaktoplysninger", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showsTheFailureWhenTheServerRefusesTheTermination() {
        TestApp.logIn()
        val tenant = TestApp.server.state.tenants.first { it.username == "mette.jensen" }
        // A termination already stored for the tenant makes the server refuse the new one.
        tenant.termination = Termination(createdDate = "2026-01-05T10:00:00")
        val s = TerminationScreen()
        s.sendFromSummary()

        s.waitForResult(R.string.selfservice_sendtermination_fail)
        // The submit did reach the server, so the failure shown is the server's answer.
        assertTrue(TestApp.server.requests.any { it.startsWith("POST /V1/Termination/SubmitTermination") })
    }
}
