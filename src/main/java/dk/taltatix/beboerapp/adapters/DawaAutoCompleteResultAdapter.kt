/*
 * Shows address hits from DAWA search, with DawaHelper formatting the street line and the
 * postal-code-and-city line. A tap builds an Address from the hit and hands it to the listener.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemDawaautocompleteresultCellBinding
import dk.taltatix.beboerapp.helpers.DawaHelper
import dk.taltatix.beboerapp.models.core.selfservice.CountryTerminationModel
import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult
import dk.taltatix.beboerapp.models.selfservice.Address
import dk.taltatix.beboerapp.ui.selfservice.termination.OnAddressSelectedListener

/** DAWA search hits: street on the first line, postal code and city on the second; a tap picks the address in Denmark. */
class DawaAutoCompleteResultAdapter(
    private var source: ArrayList<DawaAutoCompleteResult>,
    private val listener: OnAddressSelectedListener
) : RecyclerView.Adapter<DawaAutoCompleteResultAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDawaautocompleteresultCellBinding) : RecyclerView.ViewHolder(binding.root)

    fun setSource(source: ArrayList<DawaAutoCompleteResult>) {
        this.source = source
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDawaautocompleteresultCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // source is read at bind time, so binds after setSource use the list given there.
        val result = source[position]
        holder.binding.title.text = DawaHelper.street(result)
        holder.binding.description.text = DawaHelper.postalCity(result)
        holder.binding.root.setOnClickListener {
            // The Address takes the street from DawaHelper, postal city and code from the hit,
            // empty strings for the two other text fields, and the first entry of
            // CountryTerminationModel's country list as country.
            listener.onAddressSelected(Address(DawaHelper.street(result), "", result.address.postalCity,
                result.address.postalCode, CountryTerminationModel().getCountries()[0], ""))
        }
    }

    override fun getItemCount(): Int = source.size
}
