/*
 * Lists meeting-time strings as tappable rows, each with a check mark. When a row is bound, it
 * reads the view model's selectedContactTimes to decide whether its mark shows. On a tap, it
 * reports the time to the listener and flips the mark itself, without reading the view model
 * again.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemMeetingTimeCellBinding
import dk.taltatix.beboerapp.ui.selfservice.termination.OnMeetingTimeSelectedListener
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationViewModel

class TerminationMeetingTimeAdapter(
    var source: ArrayList<String>,
    val listener: OnMeetingTimeSelectedListener,
    val viewModel: TerminationViewModel) : RecyclerView.Adapter<TerminationMeetingTimeAdapter.TerminationMeetingTimeViewHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TerminationMeetingTimeViewHolder {
        val binding = ItemMeetingTimeCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TerminationMeetingTimeViewHolder(binding, listener, viewModel)
    }
    
    override fun onBindViewHolder(holder: TerminationMeetingTimeViewHolder, position: Int) {
        val meetingTime = source[position]
        holder.bindModel(meetingTime)
    }
    
    override fun getItemCount(): Int = source.size
    
    class TerminationMeetingTimeViewHolder(private val binding: ItemMeetingTimeCellBinding, private val listener: OnMeetingTimeSelectedListener, private val viewModel: TerminationViewModel) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private lateinit var model: String
        
        init {
            binding.root.setOnClickListener(this)
        }
        
        fun bindModel(model: String) {
            this.model = model
            binding.meetingTimeRowText.text = model
            
            // selectedContactTimes must already hold a value before any row binds, or the !!
            // throws; a time counts as selected only when the list contains exactly the same
            // string.
            val currentSelection = viewModel.selectedContactTimes.value!!
            
            if (currentSelection.contains(model)) {
                binding.checkMark.visibility = View.VISIBLE
            } else {
                binding.checkMark.visibility = View.INVISIBLE
            }
        }
        
        override fun onClick(v: View?) {
            listener.onMeetingTimeSelected(model)
            // The mark is toggled from its own current visibility, not from the selection, so it
            // only reflects the view model again when the row is bound anew.
            if (binding.checkMark.visibility == View.VISIBLE) {
                binding.checkMark.visibility = View.INVISIBLE
            } else {
                binding.checkMark.visibility = View.VISIBLE
            }
        }
    }
    
}
