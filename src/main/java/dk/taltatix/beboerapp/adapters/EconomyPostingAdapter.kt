/*
 * Lists postings as date, text and amount rows. The base adapter only sees (date, text, amount)
 * triples; each subclass maps its own model's postings into triples, taking the due date for rent
 * postings and the posting date for laundry and maintenance. formatKr is shared with the month
 * lists, so every amount gets one format.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemEconomyPostingCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import java.text.DecimalFormat

/**
 * Rows of postings (date, text, amount), as the economy screens' month dialogs and the upcoming
 * rent widget list them.
 */
open class EconomyPostingAdapter(
    private val context: Context,
    private val postings: List<Triple<String, String, Double>>
) : RecyclerView.Adapter<EconomyPostingAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemEconomyPostingCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemEconomyPostingCellBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (date, text, amount) = postings[position]
        /**
         * The date string goes through DateHelper with the short date-only pattern.
         */
        holder.binding.date.text = DateHelper.formatDate(date, DateHelper.DATE_ONLY_FORMATTED_DATE_SHORT)
        holder.binding.text.text = text
        holder.binding.amount.text = formatKr(context, amount)
    }

    override fun getItemCount() = postings.size

    companion object {
        /**
         * Formats the amount with the DecimalFormat pattern from resources, then puts that text
         * into the krFormat resource string, so both the number pattern and the currency wording
         * live in resources.
         */
        fun formatKr(context: Context, amount: Double): String =
            context.getString(R.string.krFormat, DecimalFormat(context.getString(R.string.decimal_format_double_zero)).format(amount))
    }
}

/** The postings of the upcoming rent statement. */
class RentAccountWidgetAdapter(context: Context, source: RentAccountModel, fm: FragmentManager) :
    EconomyPostingAdapter(context, source.postings.map { Triple(it.dueDate, it.text, it.amount) })

/**
 * The triples are built once, when the adapter is made, so later changes to the model's postings
 * do not reach the rows.
 */
class LeaseAccountOverviewDialogAdapter(context: Context, model: RentAccountModel) :
    EconomyPostingAdapter(context, model.postings.map { Triple(it.dueDate, it.text, it.amount) })

class LaundryAdapter(context: Context, model: LaundryModel) :
    EconomyPostingAdapter(context, model.postings.map { Triple(it.date, it.text, it.amount) })

class LeaseMaintenanceDialogAdapter(context: Context, model: MaintenanceModel) :
    EconomyPostingAdapter(context, model.postings.map { Triple(it.date, it.text, it.amount) })
