/*
 * Renders a collapsible section header in a RecyclerView: a title, an optional count and a chevron
 * that points up when expanded and down when collapsed. The adapter supplies state through bind
 * and through the HeaderViewHolderCallback it passes in. A tap on the row asks the callback to
 * toggle the header at this holder's position, then reads the new expanded state back to pick the
 * chevron.
 */
package dk.taltatix.beboerapp.adapters.shared

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemBaseHeaderBinding

class HeaderViewHolder(private val binding: ItemBaseHeaderBinding, private val callback: HeaderViewHolderCallback) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    init {
        binding.root.setOnClickListener(this)
    }

    private val upDrawable: Drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_chevron_up)!!
    private val downDrawable: Drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_chevron_down)!!

    interface HeaderViewHolderCallback {
        fun onHeaderClick(position: Int)
        fun isExpanded(position: Int): Boolean
    }

    override fun onClick(v: View?) {
        val currentPosition = adapterPosition
        callback.onHeaderClick(currentPosition)
        // The callback's onHeaderClick runs before isExpanded is read, so the icon shows the state
        // after the toggle rather than before it.
        if (callback.isExpanded(currentPosition)) {
            binding.icon.setImageDrawable(upDrawable)
        } else {
            binding.icon.setImageDrawable(downDrawable)
        }
    }

    fun bind(title: String, isExpanded: Boolean, count: Int? = null) {
        binding.title.text = title
        if (count != null) {
            binding.count.text = count.toString()
            binding.count.visibility = View.VISIBLE
        } else {
            // Without a count only the count view is hidden; the title and chevron stay.
            binding.count.visibility = View.GONE
        }
        if (isExpanded) {
            binding.icon.setImageDrawable(upDrawable)
        } else {
            binding.icon.setImageDrawable(downDrawable)
        }
    }
}
