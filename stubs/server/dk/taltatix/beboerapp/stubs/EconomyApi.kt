// Replacement of the tenant API for tests and local runs; not the real server.
// Economy: rent overview, rent account, laundry and inside-maintenance statements, account information.
// Totals and balances are computed from the data file's rent lines and postings.
package dk.taltatix.beboerapp.stubs

import java.time.LocalDateTime
import java.time.YearMonth

class EconomyOverview(val rentOverviewLines: List<RentLine>, val rent: Double, val arrears: Double?,
                      val securityDeposit: Double?, val prepaidRent: Double?, val initialDeposit: Double?,
                      val maintenanceBalance: Double, val bankGuarantee: Double?, val bankGuaranteeRegulation: Double?,
                      val prepaidRentRegulation: Double?, val depositRegulation: Double?)

class RentAccountModel(val month: Int, val year: Int, val amount: Double, val dueDate: String, val postings: List<Posting>)
class LaundryModel(val month: Int, val year: Int, val amount: Double, val postings: List<Posting>)
/** `balance` is the account balance at the end of the month. */
class MaintenanceModel(val month: Int, val year: Int, val amount: Double, val balance: Double, val postings: List<Posting>)

/** The monthly rent lines charged on the 1st of each month from rentFrom up to next month, plus extra postings. */
private fun rentPostings(e: Economy): List<Posting> {
    val from = TenantState.parse(e.rentFrom)?.let { YearMonth.from(it) } ?: YearMonth.now().minusMonths(14)
    val result = ArrayList<Posting>()
    var m = from
    while (m <= YearMonth.now().plusMonths(1)) {
        val day = TenantState.format(m.atDay(1))
        e.rentLines.forEach { result.add(Posting(day, day, it.name, it.amount)) }
        m = m.plusMonths(1)
    }
    return result + e.extraRentPostings.map { Posting(it.date, it.dueDate ?: it.date, it.text, it.amount) }
}

private fun monthOf(date: String?): YearMonth? = TenantState.parse(date)?.let { YearMonth.from(it) }

/** The asked month (now when absent or odd) and [back] months before it, plus [ahead] after; newest first. */
private fun months(call: Call, back: Int, ahead: Int): List<YearMonth> {
    val year = call.queryInt("year")
    val month = call.queryInt("month")
    val asked = if (year != null && month != null && month in 1..12) YearMonth.of(year, month) else YearMonth.now()
    return (ahead downTo -back).map { asked.plusMonths(it.toLong()) }
}

private fun rentStatements(t: TenantData, months: List<YearMonth>): List<RentAccountModel> {
    val byMonth = rentPostings(t.economy).groupBy { monthOf(it.dueDate) }
    return months.mapNotNull { m ->
        val p = byMonth[m]?.sortedBy { it.dueDate } ?: return@mapNotNull null
        RentAccountModel(m.monthValue, m.year, p.sumOf { it.amount }, p.first().dueDate!!, p)
    }
}

private fun laundryStatements(t: TenantData, months: List<YearMonth>): List<LaundryModel> {
    val byMonth = t.economy.laundryPostings.groupBy { monthOf(it.date) }
    return months.mapNotNull { m ->
        val p = byMonth[m]?.sortedBy { it.date } ?: return@mapNotNull null
        LaundryModel(m.monthValue, m.year, p.sumOf { it.amount }, p)
    }
}

private fun maintenanceStatements(t: TenantData, months: List<YearMonth>): List<MaintenanceModel> {
    val all = t.economy.maintenancePostings
    val byMonth = all.groupBy { monthOf(it.date) }
    return months.mapNotNull { m ->
        val p = byMonth[m]?.sortedBy { it.date } ?: return@mapNotNull null
        val balance = all.filter { monthOf(it.date)?.let { d -> d <= m } == true }.sumOf { it.amount }
        MaintenanceModel(m.monthValue, m.year, p.sumOf { it.amount }, balance, p)
    }
}

private fun overview(t: TenantData): EconomyOverview {
    val e = t.economy
    val rent = e.rentLines.sumOf { it.amount }
    val now = LocalDateTime.now()
    val maintenance = e.maintenancePostings.filter { TenantState.parse(it.date)?.isAfter(now) != true }.sumOf { it.amount }
    return EconomyOverview(e.rentLines, rent, e.arrears, e.securityDeposit, e.prepaidRent, e.initialDeposit, maintenance,
        e.bankGuarantee, e.bankGuaranteeRegulation, e.prepaidRentRegulation, e.depositRegulation)
}

internal fun TenantApiServer.economyApi() {
    // The app sends these four without a token (Auth.OPTIONAL: token's tenant, else the last login).
    route("GET", "/V1/Tenants/GetEconomyOverview", Auth.OPTIONAL) { call -> json(overview(call.tenant)) }
    route("GET", "/V1/Economy/GetAccountInformation", Auth.OPTIONAL) { call -> json(call.tenant.accountInformation) }
    // The 12 months up to year/month, newest first, months with postings only.
    route("GET", "/V1/Economy/GetLaundryAccountStatements", Auth.OPTIONAL) { call -> json(laundryStatements(call.tenant, months(call, 11, 0))) }
    route("GET", "/V1/Economy/GetMaintenanceAccountStatements", Auth.OPTIONAL) { call -> json(maintenanceStatements(call.tenant, months(call, 11, 0))) }

    // 13 months: the one after year/month (the upcoming statement), year/month and the 11 before, newest first.
    route("GET", "/V1/Economy/GetRentAccountStatements") { call -> json(rentStatements(call.tenant, months(call, 11, 1))) }

    // Older V2 names of the same lists (no caller in the app), for the current month.
    route("GET", "/V2/Leases/GetVaskeriPosteringer") { call -> json(laundryStatements(call.tenant, months(call, 11, 0))) }
    route("GET", "/V2/Leases/GetIndvendigVedligeholdelseKontoKort") { call -> json(maintenanceStatements(call.tenant, months(call, 11, 0))) }
    route("GET", "/V2/Leases/GetBoligKontoKortWithOneYearHistory") { call -> json(rentStatements(call.tenant, months(call, 11, 1))) }
}
