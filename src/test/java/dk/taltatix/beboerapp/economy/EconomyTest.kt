/*
 * Tests the economy screens against the tenant API server, logged in as a seeded tenant. It covers
 * the overview with its intro, upcoming rent and module tiles, the rent breakdown, the rent
 * account, laundry consumption and maintenance. It also checks that each month dialog survives
 * recreation, and the empty and failure texts. Server data is changed under the state lock before
 * logging in, because the settings and economy data are fetched after that. Expected values are
 * written in or read back from the server's seeded data.
 */
package dk.taltatix.beboerapp.economy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.document.destination
import dk.taltatix.beboerapp.document.idle
import dk.taltatix.beboerapp.document.navHost
import dk.taltatix.beboerapp.document.navigate
import dk.taltatix.beboerapp.document.openMain
import dk.taltatix.beboerapp.document.row
import dk.taltatix.beboerapp.document.screen
import dk.taltatix.beboerapp.document.view
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.stubs.TenantData
import dk.taltatix.beboerapp.stubs.TenantState
import dk.taltatix.beboerapp.ui.economy.laundryconsumption.LaundryConsumptionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.DecimalFormat
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
class EconomyTest {
    /**
     * The !! makes an unknown username fail the test at once.
     */
    private fun tenant(username: String): TenantData = TestApp.server.findTenant(username)!!
    /**
     * Formats as the screens show amounts: 6475.0 becomes 6475.00 with the default locale's
     * grouping and decimal marks, followed by " kr.".
     */
    private fun kr(amount: Double) = DecimalFormat("#,##0.00").format(amount) + " kr."

    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    /**
     * Each test logs in here rather than in setUp, since some tests change server data first or
     * log in as karen.holm.
     */
    private fun open(destination: Int, username: String = "mette.jensen", accessCode: String = "4821"): MainActivity {
        TestApp.logIn(username, accessCode)
        return openMain().also { it.navigate(destination) }
    }

    /**
     * Looks the view up in whichever fragment the nav host currently shows, so it serves every
     * economy screen.
     */
    private fun MainActivity.text(id: Int) = screen<androidx.fragment.app.Fragment>().view<TextView>(id)

    private fun MainActivity.list(): RecyclerView = screen<androidx.fragment.app.Fragment>().view(android.R.id.list)

    /** Opens a month's row and answers the number of postings its dialog lists. */
    private fun MainActivity.monthDialogRows(position: Int): Int {
        // Clicking a month row opens a dialog tagged EconomyMonthDialog in the nav host's child
        // fragment manager, which is where it is looked up.
        list().row(position).performClick()
        idle()
        val dialog = navHost.childFragmentManager.findFragmentByTag("EconomyMonthDialog") as DialogFragment
        return dialog.requireView().findViewById<RecyclerView>(android.R.id.list).adapter!!.itemCount
    }

    @Test
    fun overviewShowsTheIntroTheUpcomingRentAndTheEnabledScreens() {
        synchronized(TestApp.server.state) {
            // The laundry module is switched off before login, so the tiles checked below leave
            // laundry out.
            tenant("mette.jensen").settings.getAsJsonObject("moduleSettings").addProperty("economyLaundry", false)
        }
        val activity = open(R.id.nav_economy)
        // The intro text must equal economySettings.information from the tenant's settings.
        assertEquals(tenant("mette.jensen").settings.getAsJsonObject("economySettings")["information"].asString,
            activity.text(R.id.economy_content).text.toString())
        val widget = activity.screen<androidx.fragment.app.Fragment>().view<View>(R.id.upcoming_rent_widget)
        TestApp.waitFor("the upcoming rent") { widget.visibility == View.VISIBLE }
        assertEquals(kr(6475.0), activity.text(R.id.balance).text.toString())

        val tiles = activity.screen<androidx.fragment.app.Fragment>().view<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Husleje", "Huslejekonto", "Vedligeholdelse"),
            (0 until tiles.adapter!!.itemCount).map { tiles.row(it).findViewById<TextView>(R.id.title).text.toString() })
        // Tile 2 is Vedligeholdelse, which opens the maintenance screen.
        tiles.row(2).performClick()
        idle()
        assertEquals(R.id.nav_economy_leasemaintenance, activity.destination)
    }

    @Test
    fun rentShowsItsLinesAsADonutWithTheBalancesAndOpensTheAccount() {
        val activity = open(R.id.nav_economy_leaserent)
        val content = activity.screen<androidx.fragment.app.Fragment>().view<View>(R.id.content)
        TestApp.waitFor("the rent") { content.visibility == View.VISIBLE }
        val rent = activity.screen<androidx.fragment.app.Fragment>().view<ViewGroup>(R.id.rent_container)
        // Six rows: four charges, the Boligstøtte deduction at index 4 and the total at index 5,
        // matching the four rings of the graph below.
        assertEquals(6, rent.childCount)
        assertEquals("Husleje", rent.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        // One ring per charge; the deduction is listed after the charges and taken off the total.
        assertEquals("Boligstøtte", rent.getChildAt(4).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Husleje i alt", rent.getChildAt(5).findViewById<TextView>(R.id.title).text.toString())
        assertEquals(kr(6475.0), rent.getChildAt(5).findViewById<TextView>(R.id.amount).text.toString())
        assertEquals(4, activity.screen<androidx.fragment.app.Fragment>().view<ViewGroup>(R.id.graph_container).childCount)
        val balances = activity.screen<androidx.fragment.app.Fragment>().view<ViewGroup>(R.id.balance_container)
        assertEquals(listOf("Depositum", "Forudbetalt leje"),
            (0 until balances.childCount).map { balances.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })

        activity.screen<androidx.fragment.app.Fragment>().view<View>(R.id.button_leaseaccountoverview).performClick()
        idle()
        assertEquals(R.id.nav_economy_leaseaccountoverview, activity.destination)
    }

    @Test
    fun rentAccountShowsTheUpcomingPaymentAndPastMonthsWithTheirPostings() {
        val activity = open(R.id.nav_economy_leaseaccountoverview)
        TestApp.waitFor("the statements") { activity.list().adapter?.itemCount == 12 }
        assertEquals(kr(6475.0), activity.text(R.id.balance).text.toString())
        // The upcoming-payment widget lists five lines, and the newest month's dialog lists five
        // postings.
        assertEquals(5, activity.screen<androidx.fragment.app.Fragment>().view<RecyclerView>(R.id.widget_list).adapter!!.itemCount)
        assertEquals(5, activity.monthDialogRows(0))
    }

    @Test
    fun rentAccountWithoutStatementsShowsTheEmptyText() {
        // Clearing karen.holm's rent lines before login leaves her account without statements.
        synchronized(TestApp.server.state) { tenant("karen.holm").economy.rentLines.clear() }
        val activity = open(R.id.nav_economy_leaseaccountoverview, "karen.holm", "5566")
        val empty = activity.text(R.id.empty)
        TestApp.waitFor("the empty text") { empty.visibility == View.VISIBLE }
        assertEquals("Du har ingen posteringer på din huslejekonto.", empty.text.toString())
    }

    @Test
    fun laundryShowsTheYearsMonthsAsBarsAndAMonthList() {
        val postings = tenant("mette.jensen").economy.laundryPostings
        val now = YearMonth.now()
        // Expected months are the distinct year-months of postings within the last twelve months,
        // the current one included. With current month M, months M-11 through M count; later and
        // older ones are dropped.
        val months = postings.map { YearMonth.from(TenantState.parse(it.date)!!) }.filter { it <= now && it > now.minusMonths(12) }.toSet()
        val activity = open(R.id.nav_economy_laundryconsumption)
        TestApp.waitFor("the months") { activity.list().adapter?.itemCount == months.size }
        val model = activity.screen<LaundryConsumptionFragment>().viewModel
        // The bars cover only months of the current calendar year, so the month set is filtered by
        // year and compared as month numbers.
        TestApp.waitFor("this year's bars") { model.laundryWidgetData.value?.map { it.month }?.toSet() == months.filter { it.year == now.year }.map { it.monthValue }.toSet() }
        assertEquals(now.year.toString(), activity.text(R.id.year).text.toString())
        assertEquals("0", activity.text(R.id.procent_0).text.toString())
        // The newest month is expected at row 0, and its dialog lists one row per posting dated in
        // that month.
        val newest = months.max()
        assertEquals(postings.count { YearMonth.from(TenantState.parse(it.date)!!) == newest }, activity.monthDialogRows(0))
    }

    @Test
    fun maintenanceShowsTheBalanceAndTheMonthlyPostings() {
        val activity = open(R.id.nav_economy_leasemaintenance)
        TestApp.waitFor("the postings") { activity.list().adapter?.itemCount == 12 }
        // The balance is polled on its own; 2175 comes from the seeded maintenance data.
        TestApp.waitFor("the balance") { activity.text(R.id.balance_text).text.toString() == kr(2175.0) }
        // The newest month holds a single maintenance posting.
        assertEquals(1, activity.monthDialogRows(0))
    }

    @Test
    fun aMonthDialogKeepsItsPostingsWhenTheScreenIsRecreated() {
        TestApp.logIn()
        // The controller is kept so the activity can be recreated; main.get() returns the new
        // instance afterwards.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        for (destination in listOf(R.id.nav_economy_leaseaccountoverview, R.id.nav_economy_laundryconsumption, R.id.nav_economy_leasemaintenance)) {
            main.get().navigate(destination)
            // One activity navigates to each screen in turn; the count stays at zero until the
            // months load.
            TestApp.waitFor("the months") { (main.get().list().adapter?.itemCount ?: 0) > 0 }
            val rows = main.get().monthDialogRows(0)
            // As on rotation: the system builds the open dialog again.
            main.recreate()
            idle()
            // The restored dialog must list the same number of postings as before recreation.
            val dialog = main.get().navHost.childFragmentManager.findFragmentByTag("EconomyMonthDialog") as DialogFragment
            assertEquals(rows, dialog.requireView().findViewById<RecyclerView>(android.R.id.list).adapter!!.itemCount)
            // Dismissed before moving on, so the next screen's tag lookup cannot find this dialog.
            dialog.dismiss()
            idle()
        }
    }

    @Test
    fun aFailedLoadShowsItsText() {
        TestApp.logIn()
        // After a successful login, the services are pointed at a local address the test expects
        // to refuse connections, so the account load fails.
        TestApp.pointServicesAt("http://127.0.0.1:9")
        val activity = openMain().also { it.navigate(R.id.nav_economy_leaseaccountoverview) }
        val empty = activity.text(R.id.empty)
        TestApp.waitFor("the failure text") { empty.visibility == View.VISIBLE }
        assertEquals("Kunne ikke indlæse din huslejekonto", empty.text.toString())
    }

    @Test
    fun aMonthWithoutLaundryShowsTheEmptyText() {
        val activity = open(R.id.nav_economy_laundryconsumption, "karen.holm", "5566")
        // android.R.id.empty is the container shown for an empty list; its text sits in
        // R.id.empty_text.
        val empty = activity.screen<androidx.fragment.app.Fragment>().view<View>(android.R.id.empty)
        TestApp.waitFor("the empty text") { empty.visibility == View.VISIBLE }
        assertEquals("Du har ingen vaskeriposteringer.", activity.text(R.id.empty_text).text.toString())
        assertEquals(0, activity.list().adapter!!.itemCount)
    }
}
