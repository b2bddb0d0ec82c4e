/*
 * Lists monthly economy totals, one row per item, for rent account, laundry and maintenance. The
 * generic EconomyMonthAdapter reads each item's month, year and amount through monthYearAmount and
 * builds the month's detail dialog through dialog; the three subclasses only supply these two
 * functions for their own model type. Amounts go through EconomyPostingAdapter.formatKr, so month
 * totals and posting rows share one currency format.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemEconomyMonthCellBinding
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import dk.taltatix.beboerapp.ui.economy.laundryconsumption.LaundryDialog
import dk.taltatix.beboerapp.ui.economy.leaseaccountoverview.LeaseAccountOverviewDialog
import dk.taltatix.beboerapp.ui.economy.leasemaintenance.LeaseMaintenanceDialog
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * One row per month (name, year and the month's total); a row opens the month's postings in a
 * dialog.
 */
open class EconomyMonthAdapter<T>(
    private val context: Context,
    val source: List<T>,
    private val fm: FragmentManager,
    private val monthYearAmount: (T) -> Triple<Int, Int, Double>,
    private val dialog: (T) -> DialogFragment
) : RecyclerView.Adapter<EconomyMonthAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemEconomyMonthCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemEconomyMonthCellBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = source[position]
        val (month, year, amount) = monthYearAmount(item)
        /**
         * month is 1-based and is shifted to index the 0-based months array: month 3 reads index
         * 2, the third month's name in the default locale, whose first letter is then upper-cased.
         */
        val name = DateFormatSymbols().months[month - 1].replaceFirstChar { it.titlecase(Locale.getDefault()) }
        holder.binding.title.text = "$name $year"
        holder.binding.amount.text = EconomyPostingAdapter.formatKr(context, amount)
        /**
         * A new dialog is built from the tapped item on each tap and shown under one shared tag.
         */
        holder.binding.root.setOnClickListener { dialog(item).show(fm, "EconomyMonthDialog") }
    }

    override fun getItemCount() = source.size
}

/**
 * Each subclass hands its list model straight in as source, its lambdas reading month, year and
 * amount from the item and opening that model's own dialog.
 */
class LeaseAccountOverviewAdapter(context: Context, source: RentAccountListModel, fm: FragmentManager) :
    EconomyMonthAdapter<RentAccountModel>(context, source, fm, { Triple(it.month, it.year, it.amount) }, { LeaseAccountOverviewDialog(it) })

class LaundryGroupAdapter(context: Context, source: LaundryListModel, fm: FragmentManager) :
    EconomyMonthAdapter<LaundryModel>(context, source, fm, { Triple(it.month, it.year, it.amount) }, { LaundryDialog(it) })

class LeaseMaintenanceAdapter(context: Context, source: MaintenanceListModel, fm: FragmentManager) :
    EconomyMonthAdapter<MaintenanceModel>(context, source, fm, { Triple(it.month, it.year, it.amount) }, { LeaseMaintenanceDialog(it) })
