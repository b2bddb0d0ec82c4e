package dk.taltatix.beboerapp.adapters

import android.content.Context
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
import dk.taltatix.beboerapp.databinding.ItemImageCellBinding
import dk.taltatix.beboerapp.helpers.ImageHelper
import dk.taltatix.beboerapp.models.Attachment

/**
 * @param context the context the adapter exists in
 * @param images is a ArrayList of Attachments to show in the container.
 * @param navController is the navigation controller used for navigation.
 * @param isEditable is the attachments allowed to be editable.
 * @param navigationResId is the resource id of the navigation action used when an image is clicked.
 * @param addPictureListener is notified when the add picture cell is clicked.
 */
class PictureDisplayAdapter(val context: Context, val images: ArrayList<Attachment>, private val navController: NavController, private val navigationResId: Int, private val isEditable: Boolean, private val addPictureListener: OnAddPictureListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val PICTURE_TYPE = 0
        const val ADD_PICTURE_TYPE = 1
    }
    
    class AddPictureViewHolder(private val binding: ItemAddImageCellBinding, private val addPictureListener: OnAddPictureListener?): RecyclerView.ViewHolder(binding.root) , View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }
        
        override fun onClick(v: View?) {
            // Nothing happens when the adapter was built without a listener.
            addPictureListener?.addPicture()
        }
    }
    
    class EditablePictureDisplayViewHolder(private val binding: ItemEditableImageCellBinding, private val navController: NavController, private val navigationResId: Int, private val isEditable: Boolean) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private var model: Attachment? = null
        
        init {
            binding.root.setOnClickListener(this)
        }
        
        fun bindModel(model: Attachment) {
            this.model = model
            //Assign variables to screen fields
            Picasso.get().load(if(model.thumbnailUrl.contains("content://")) model.thumbnailUrl else ImageHelper.createImageUrl(model.thumbnailUrl))
                .placeholder(R.drawable.ic_file_image)
                .resize(128, 128)
                .onlyScaleDown()
                .centerCrop()
                .into(binding.imageView)
        }
        
        override fun onClick(v: View?) {
            //When an item is clicked, we navigate to the destination given by navigationResId, and pass the model to it.
            val bundle = bundleOf("attachment" to model, "isEditable" to isEditable)
            // The bundle keys "attachment" and "isEditable" must match what the destination reads.
            navController.navigate(navigationResId, bundle)
        }
    }
    
    class PictureDisplayViewHolder(private val binding: ItemImageCellBinding, private val navController: NavController, private val navigationResId: Int) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private var model: Attachment? = null
        
        init {
            binding.root.setOnClickListener(this)
        }
        
        fun bindModel(model: Attachment) {
            this.model = model
            //Assign variables to screen fields
            Picasso.get().load(if(model.thumbnailUrl.contains("content://")) model.thumbnailUrl else ImageHelper.createImageUrl(model.thumbnailUrl))
                .placeholder(R.drawable.ic_file_image)
                .resize(128, 128)
                .onlyScaleDown()
                .centerCrop()
                .into(binding.imageView)
        }
        
        override fun onClick(v: View?) {
            //When an item is clicked, we navigate to the destination given by navigationResId, and pass the model to it.
            val bundle = bundleOf("attachment" to model, "isEditable" to false)
            navController.navigate(navigationResId, bundle)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == PICTURE_TYPE) {
            // The editable flag picks the layout and holder for the whole list. Both picture
            // holders bind the same way.
            if (isEditable) {
                val binding = ItemEditableImageCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EditablePictureDisplayViewHolder(binding, navController, navigationResId, isEditable)
            } else {
                val binding = ItemImageCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PictureDisplayViewHolder(binding, navController, navigationResId)
            }
    
        } else {
            // Any viewType other than PICTURE_TYPE gets the add cell.
            val binding = ItemAddImageCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AddPictureViewHolder(binding, addPictureListener)
        }
    
    /**
     * When editable, one extra cell is added after the images for adding a picture. For example, 3
     * images give 4 items, and position 3 is the add cell.
     */
    override fun getItemCount(): Int  = images.size + if (isEditable) 1 else 0
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == PICTURE_TYPE) {
            // This index is in range because the add cell, which sits at position images.size,
            // never reaches this branch.
            val attachment = images[position]
            when (holder) {
                is PictureDisplayViewHolder -> holder.bindModel(attachment)
                is EditablePictureDisplayViewHolder -> holder.bindModel(attachment)
            }
        }
    }
    
    override fun getItemViewType(position: Int): Int {
        // Only the last position, and only in editable mode, is the add cell. So every
        // PICTURE_TYPE position is below images.size.
        return if (position == itemCount - 1 && isEditable) {
            ADD_PICTURE_TYPE
        } else {
            PICTURE_TYPE
        }
    }
}
