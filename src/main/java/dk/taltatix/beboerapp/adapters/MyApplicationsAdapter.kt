/*
 * Lists the tenant's applications in a RecyclerView, one row per entry in the application list.
 * Each row shows a title based on the application type, the creation time, a colour-coded status
 * and, for denied applications, the stated reason. Tapping a row opens the application document
 * directly, or first offers a choice between the application and its response when a response note
 * exists. Opening either one marks the application as read, both locally and through a server
 * call, before navigating to the document viewer.
 */
package dk.taltatix.beboerapp.adapters

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemMyapplicationsCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.models.ApplicationModel
import dk.taltatix.beboerapp.models.DocumentGroupModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.models.core.selfservice.ApplicationStatus
import dk.taltatix.beboerapp.models.core.selfservice.ApplicationType
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession

class MyApplicationsAdapter(val applicationList: ApplicationListModel, private val navController: NavController) : RecyclerView.Adapter<MyApplicationsAdapter.ApplicationViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicationViewHolder {
        val binding = ItemMyapplicationsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApplicationViewHolder(binding, navController, parent.context)
    }

    override fun onBindViewHolder(holder: ApplicationViewHolder, position: Int) {
        holder.bindModel(applicationList[position])
    }

    override fun getItemCount(): Int {
        return applicationList.size
    }

    class ApplicationViewHolder(
        private val binding: ItemMyapplicationsCellBinding,
        private val navController: NavController,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        private lateinit var model: ApplicationModel

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: ApplicationModel) {
            this.model = model
            binding.title.text = getTitleFromType(model.type)
            binding.created.text = DateHelper.formatDate(model.created, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")
            updateStatus()
            if(model.isRead) {
                setReadState()
            } else {
                setUnreadState()
            }
        }

        /**
         * A non-null responseNoteId decides between showing the choice dialog and opening the
         * application note straight away.
         */
        override fun onClick(v: View) {
            if(model.responseNoteId != null) {
                showViewOptions()
            } else {
                openApplication(model.noteId)
            }
        }

        private fun showViewOptions() {
            val viewOptionsBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
            viewOptionsBuilder.setTitle(getTitleFromType(model.type))
            val viewOptions = arrayOf(context.resources.getString(R.string.open_application), context.resources.getString(R.string.open_application_response))
            // Index 0 is the application itself, and the only other entry is the response. Its id
            // is non-null because this dialog is opened only from onClick when responseNoteId is
            // set.
            viewOptionsBuilder.setItems(viewOptions) { di, i ->
                when(i) {
                    0 -> openApplication(model.noteId)
                    else -> openApplication(model.responseNoteId!!)
                }
            }
            val viewOptionsDialog: AlertDialog = viewOptionsBuilder.create()
            viewOptionsDialog.show()
        }

        /**
         * Wraps the chosen note id, with the application id and the type-based title in both title
         * slots, in a DocumentModel. That model is passed to the document viewer under the "model"
         * key. The same path serves both the application note and the response note.
         */
        private fun openApplication(noteId: Int) {
            markApplicationAsRead()
            val bundle = bundleOf(
                Pair(
                    "model",
                    DocumentModel(
                        getTitleFromType(model.type),
                        getTitleFromType(model.type),
                        noteId,
                        model.id,
                        "",
                        "",
                        DocumentGroupModel(
                            0,
                            "",
                            "",
                            listOf(),
                            "",
                            0,
                            0,
                            0,
                            arrayListOf()
                        ),
                        true,
                        "lejere",
                        UserSession.getInstance().authenticationResult.scope
                    )
                )
            )
            navController.navigate(R.id.action_selfservice_myapplications_to_view_document, bundle)
        }

        /**
         * The flag is set on the model before the server call, and all three callbacks are empty,
         * so a failed request leaves the local flag set anyway. The row's bold and dot styling
         * changes only when the row is next bound.
         */
        private fun markApplicationAsRead() {
            model.isRead = true
            CoreAppService.instance.markApplicationAsSeenByTenant(model.id, object : CoreApiService.OnEmptyResponseListener {
                override fun onSuccess() {
                }

                override fun onError(message: String) {
                }

                override fun onFailed(message: String) {
                }
            })
        }

        /**
         * Each ApplicationStatus gets its own text and colour. The reason row appears only for a
         * denied application with a non-empty responseComment.
         */
        private fun updateStatus() {
            binding.status.text = getStringForStatus(model.status)
            when (model.status) {
                ApplicationStatus.Pending -> binding.status.setTextColor(context.resources.getColor(R.color.colorBlack))
                ApplicationStatus.Granted -> binding.status.setTextColor(context.resources.getColor(R.color.colorGreen))
                ApplicationStatus.Denied -> binding.status.setTextColor(context.resources.getColor(R.color.colorRed))
            }

            if(model.status == ApplicationStatus.Denied && model.responseComment.isNullOrEmpty().not()) {
                binding.comment.text = "Begrundelse: ${model.responseComment}"
                binding.comment.visibility = View.VISIBLE
            } else {
                // The row is hidden in every other case so that a recycled holder does not keep a
                // previous application's reason.
                binding.comment.visibility = View.GONE
            }
        }

        private fun setUnreadState() {
            binding.title.setTextColor(context.resources.getColor(R.color.colorPrimary))
            binding.title.setTypeface(Typeface.DEFAULT_BOLD)
            binding.readDot.visibility = View.VISIBLE
        }

        private fun setReadState() {
            binding.title.setTextColor(context.resources.getColor(R.color.colorTextPrimary))
            binding.title.setTypeface(Typeface.DEFAULT)
            binding.readDot.visibility = View.INVISIBLE
        }

        private fun getStringForStatus(type: ApplicationStatus): String {
            return when (type) {
                ApplicationStatus.Pending -> "Indsendt"
                ApplicationStatus.Granted -> "Godkendt"
                ApplicationStatus.Denied -> "Afvist"
            }
        }

        /**
         * The when is exhaustive over ApplicationType with no else branch, so adding a type means
         * adding a case here for the code to compile. getStringForStatus follows the same rule for
         * ApplicationStatus.
         */
        private fun getTitleFromType(type: ApplicationType): String {
            return when (type) {
                ApplicationType.SatelliteDish -> "Ansøgning om parabol"
                ApplicationType.SmallerPets -> "Ansøgning om dyr"
                ApplicationType.Cat -> "Ansøgning om kat"
                ApplicationType.Dog -> "Ansøgning om hund"
                ApplicationType.Installation -> "Ansøgning om installation"
                ApplicationType.Termination -> "Opsigelse af lejemål"
            }
        }

    }
}
