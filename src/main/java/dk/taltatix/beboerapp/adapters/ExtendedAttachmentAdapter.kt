/*
 * Shows attachments followed by one add cell when editable. Row types split on position: the slot
 * just past the last attachment is the add cell, and every other slot binds the attachment at that
 * index. isImage classes each attachment as picture or other file, which decides both its
 * thumbnail and where a tap leads.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemAddImageCellBinding
import dk.taltatix.beboerapp.databinding.ItemEditableImageCellBinding
import dk.taltatix.beboerapp.helpers.FileHelper
import dk.taltatix.beboerapp.models.ExtendedAttachment

/**
 * Attachments of any file type, with an add cell last when editable. A picture opens at
 * navigationResId with "attachment" and "isEditable"; another file goes to openListener.
 */
class ExtendedAttachmentAdapter(
    val context: Context,
    val attachments: ArrayList<ExtendedAttachment>,
    private val navController: NavController,
    private val navigationResId: Int,
    private val isEditable: Boolean,
    private val addListener: OnAddExtendedAttachmentListener?,
    private val openListener: OnOpenExtendedAttachmentListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ATTACHMENT_TYPE = 0
        const val ADD_TYPE = 1
    }

    class AttachmentViewHolder(val binding: ItemEditableImageCellBinding) : RecyclerView.ViewHolder(binding.root)

    class AddViewHolder(binding: ItemAddImageCellBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The add cell counts only when editable: three attachments give four rows, or three when
     * read-only.
     */
    override fun getItemCount() = attachments.size + if (isEditable) 1 else 0

    override fun getItemViewType(position: Int) = if (isEditable && position == attachments.size) ADD_TYPE else ATTACHMENT_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ADD_TYPE) AddViewHolder(ItemAddImageCellBinding.inflate(inflater, parent, false)).apply {
            // The add cell's listener is set once at creation, since it carries no per-position
            // data.
            itemView.setOnClickListener { addListener?.addExtendedAttachment() }
        } else AttachmentViewHolder(ItemEditableImageCellBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add cell has nothing to bind.
        if (holder !is AttachmentViewHolder) return
        val attachment = attachments[position]
        val isImage = isImage(attachment)
        holder.binding.caption.text = attachment.originalFilename
        // Pictures show without a caption; other files show their original file name under a
        // generic icon.
        holder.binding.caption.visibility = if (isImage) View.GONE else View.VISIBLE
        if (isImage) {
            // Thumbnails are cropped to 128 by 128 pixels, but onlyScaleDown leaves smaller
            // pictures at their own size.
            Picasso.get().load(attachment.url)
                .placeholder(R.drawable.ic_file_image)
                .resize(128, 128)
                .onlyScaleDown()
                .centerCrop()
                .into(holder.binding.imageView)
        } else {
            holder.binding.imageView.setImageResource(R.drawable.ic_file_alt)
        }
        holder.binding.root.setOnClickListener {
            if (isImage) navController.navigate(navigationResId, bundleOf("attachment" to attachment, "isEditable" to isEditable))
            else openListener?.openExtendedAttachment(attachment)
        }
    }

    /**
     * The content resolver's MIME type for the URL is tried first, and the type guessed from the
     * original file name only when the resolver has none; only a type starting with "image/"
     * counts, so no type at all means not a picture.
     */
    private fun isImage(attachment: ExtendedAttachment) =
        (context.contentResolver.getType(Uri.parse(attachment.url)) ?: FileHelper.getMimeType(attachment.originalFilename))?.startsWith("image/") == true
}
