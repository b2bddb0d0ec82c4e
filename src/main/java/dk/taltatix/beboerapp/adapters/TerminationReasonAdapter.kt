/*
 * Shows each reason string with a check mark on the one equal to selected, which starts from the
 * constructor value and then follows taps; a null start value shows no mark.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemTerminationReasonCellBinding
import dk.taltatix.beboerapp.ui.selfservice.termination.OnTerminationReasonSelectedListener

/** The termination reasons as a single-choice list; the chosen one carries a check mark. */
class TerminationReasonAdapter(
    private val reasons: ArrayList<String>,
    private var selected: String?,
    private val listener: OnTerminationReasonSelectedListener
) : RecyclerView.Adapter<TerminationReasonAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTerminationReasonCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTerminationReasonCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reason = reasons[position]
        holder.binding.terminationReasonText.text = reason
        holder.binding.checkMark.visibility = if (reason == selected) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            // The adapter updates its own selection before telling the listener, then redraws
            // every row so the previous mark clears. Equal strings in the list would all show the
            // mark.
            selected = reason
            listener.onSelected(reason)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = reasons.size
}
