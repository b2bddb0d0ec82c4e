/*
 * Shows a list of documents and opens one on tap. Each row gets title, description, creation date
 * (plus the group name when showGroupName is set), a PDF or generic icon by file type, and an
 * unread dot. A tap marks the document read locally, redraws its row, then wraps the document in a
 * DocumentModel for the viewer destination.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemDocumentCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.DocumentGroupModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.models.core.documents.Document

/**
 * Document rows with an unread dot; a row opens the document. showGroupName adds the group to the
 * date line, for lists that mix groups.
 */
class CoreDocumentAdapter(
    var documents: List<Document>,
    private val showGroupName: Boolean,
    private val navController: NavController,
    private val context: Context
) : RecyclerView.Adapter<CoreDocumentAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDocumentCellBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateSource(documents: List<Document>) {
        this.documents = documents
        /**
         * Redraws every row, since the new list may differ anywhere.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemDocumentCellBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val document = documents[position]
        val date = DateHelper.formatDate(document.created, DateHelper.DATE_ONLY_FORMATTED_DATE)
        holder.binding.title.text = document.title
        holder.binding.description.text = document.description
        holder.binding.date.text = if (showGroupName) "$date · ${document.documentGroupName}" else date
        // The file type is compared ignoring case, so "PDF" and "pdf" both get the PDF icon.
        holder.binding.icon.setImageResource(if (document.fileType.equals("pdf", true)) R.drawable.ic_file_pdf else R.drawable.ic_file_alt)
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
        holder.binding.dot.visibility = if (document.isRead) View.INVISIBLE else View.VISIBLE
        holder.binding.root.setOnClickListener {
            // The server marks the document read when its content is fetched.
            document.isRead = true
            // adapterPosition is read at tap time, as the row may have moved since it was bound.
            notifyItemChanged(holder.adapterPosition)
            // Only the group name comes from the document; every other field of the
            // DocumentGroupModel is zero or empty.
            val model = DocumentModel(
                document.title, document.description, document.noteId, document.id, document.created, document.fileType,
                DocumentGroupModel(0, document.documentGroupName, "", listOf(), "", 0, 0, 0, arrayListOf()),
                true, document.referenceType, document.referenceId
            )
            navController.navigate(R.id.nav_view_document, bundleOf("model" to model))
        }
    }

    override fun getItemCount() = documents.size
}
