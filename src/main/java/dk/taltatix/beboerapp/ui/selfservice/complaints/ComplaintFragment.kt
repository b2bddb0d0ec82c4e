/*
 * Shows a neighbour-complaint form whose complainant fields are filled from tenant info that the
 * activity-scoped ComplaintViewModel fetches, whose incident time comes from a date dialog
 * followed by a time dialog, and whose pending attachments appear in a three-column grid. On
 * submit the required fields are validated, the view model is marked as submitting, and a
 * CreateNeighborComplaint is posted. The pending attachments are then uploaded one at a time
 * against the returned complaint id, and failures are gathered in the view model's
 * failedAttachments. A single SubmitComplaintDialog reports progress and the final result, and
 * dismissing it after success or partial file failure navigates back. View updates made from API
 * callbacks go through the activity's runOnUiThread.
 */
package dk.taltatix.beboerapp.ui.selfservice.complaints

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.ExtendedAttachmentAdapter
import dk.taltatix.beboerapp.adapters.OnAddExtendedAttachmentListener
import dk.taltatix.beboerapp.adapters.OnOpenExtendedAttachmentListener
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceComplaintBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.ExtendedAttachment
import dk.taltatix.beboerapp.models.core.selfservice.complaints.CreateNeighborComplaint
import dk.taltatix.beboerapp.models.core.selfservice.complaints.NeighborComplaint
import dk.taltatix.beboerapp.utils.CoreApiService

import java.util.Calendar
import java.util.Date

class ComplaintFragment : Fragment(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, OnAddExtendedAttachmentListener, OnOpenExtendedAttachmentListener {

    /**
     * Set in onCreateView. The binding getter below throws if it is read before that happens.
     */
    private var _binding: FragmentSelfserviceComplaintBinding? = null

    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the tenant info, the pending attachments and the submitting
     * flag are shared with that activity rather than owned by this fragment.
     */
    private val viewModel: ComplaintViewModel by activityViewModels()

    private lateinit var attachmentsAdapter: ExtendedAttachmentAdapter
    /**
     * Built by updateTimestamp only when all five parts below are set. It is then read by
     * submitComplaint.
     */
    private var incidentTimestamp: Date? = null
    /**
     * The parts are kept separately because the date and the time arrive from two separate
     * dialogs. The month is zero-based, as DatePicker reports it and as Calendar.set expects it.
     */
    private var incidentYear: Int? = null
    private var incidentMonth: Int? = null
    private var incidentDay: Int? = null
    private var incidentHour: Int? = null
    private var incidentMinutes: Int? = null

    /**
     * Kept as a field so that the upload callbacks, the retry and the result handlers all update
     * the same dialog instance.
     */
    var submitDialog: SubmitComplaintDialog? = null

    companion object {
        /**
         * Milliseconds that the success dialog stays open before it is dismissed automatically.
         */
        private const val SUBMIT_DIALOG_TIME_OUT = 3000L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the fetch. toggleContent reacts to it through the isFetchingData observer below.
        viewModel.getTenantInfo(requireActivity())

        binding.hasWitnesses.setOnCheckedChangeListener { _, _ ->
            toggleWitnessFields()
        }

        // Called once directly so that the witness fields match the checkbox state before the user
        // changes anything.
        toggleWitnessFields()

        viewModel.isFetchingData().observe(viewLifecycleOwner) {
            toggleContent()
        }

        // Applies the current loading state right away instead of waiting for the observer.
        toggleContent()

        binding.submitButton.setOnClickListener {
            submitComplaint()
        }

        binding.incidentTimestamp.setOnClickListener {
            showDatePicker()
        }

        viewModel.pendingAttachments.observe(viewLifecycleOwner) { attachments ->
            if (attachments != null) setupAdapterForList(attachments)
        }

        // Requires pendingAttachments to already hold a list when the view is created, because of
        // the !! assertion.
        setupAdapterForList(viewModel.pendingAttachments.value!!)
    }

    /**
     * The dialog opens on today's date, and maxDate set to now keeps future dates from being
     * chosen.
     */
    private fun showDatePicker() {
        val cal = Calendar.getInstance()
        val datePickerDialog =
                DatePickerDialog(requireContext(), this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.datePicker.maxDate = cal.timeInMillis
        datePickerDialog.show()
    }

    /**
     * The hour and minute are seeded with the current time so that updateTimestamp already has all
     * five parts. The field therefore shows a value even if the time dialog that follows is
     * cancelled. The time dialog opens at the current time in 24-hour mode.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance()
        incidentYear = year
        incidentMonth = month
        incidentDay = day
        incidentHour = cal.get(Calendar.HOUR_OF_DAY)
        incidentMinutes = cal.get(Calendar.MINUTE)

        updateTimestamp()

        val timePickerDialog = TimePickerDialog(requireContext(), this, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
        timePickerDialog.show()

    }

    /**
     * Replaces the seeded hour and minute, and the field is then reformatted.
     */
    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        incidentHour = hour
        incidentMinutes = minute

        updateTimestamp()
    }

    /**
     * The display pattern gives a weekday, the literal "d.", day-month and a two-digit year, then
     * the literal "kl." and a 24-hour time. If any part is missing, the field is cleared, and
     * validateComplaint then reports it as empty.
     */
    private fun updateTimestamp() {
        if (incidentYear != null && incidentMonth != null && incidentDay != null && incidentHour != null && incidentMinutes != null) {
            val cal = Calendar.getInstance()
            // This five-argument set leaves the seconds and milliseconds from getInstance
            // unchanged, so the stored time carries the seconds of the moment the dialog was
            // answered.
            cal.set(incidentYear!!, incidentMonth!!, incidentDay!!, incidentHour!!, incidentMinutes!!)
            incidentTimestamp = cal.time
            binding.incidentTimestamp.setText(DateHelper.formatDate(incidentTimestamp!!, "EEE 'd.' dd-MM-yy 'kl.' HH:mm"))
        } else {
            binding.incidentTimestamp.setText("")
        }
    }

    private fun toggleWitnessFields() {
        binding.witnessFields.visibility = if (binding.hasWitnesses.isChecked) View.VISIBLE else View.GONE
    }

    /**
     * When a tenant is present the form is shown. Otherwise the progress bar shows while fetching,
     * and the error shows only once fetching is false and a non-empty message exists. If neither
     * holds, all three views are hidden.
     */
    private fun toggleContent() {
        if (viewModel.tenantInfo.value?.tenant != null) {
            binding.content.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
            binding.error.visibility = View.GONE

            val tenant = viewModel.tenantInfo.value!!.tenant
            // postCity holds the postal code and the city separated by a space
            val postCityParts = tenant.postCity.split(" ", limit = 2)
            // For example, "2800 Kongens Lyngby" gives "2800" and "Kongens Lyngby". An empty
            // postCity splits to one empty part, leaving both fields blank.
            val postalCode = if (postCityParts.isNotEmpty()) postCityParts[0] else ""
            val city = if (postCityParts.size > 1) postCityParts[1] else ""

            binding.name.setText(tenant.fullName)
            binding.address.setText(tenant.address)
            binding.postalCode.setText(postalCode)
            binding.city.setText(city)
            // The telephone number is used when it is not null. Only a null telephone falls back
            // to mobile, so an empty telephone still wins.
            binding.phone.setText(tenant.telephone ?: tenant.mobile)
            binding.email.setText(tenant.email)
        } else {
            binding.error.text = viewModel.errorMessage.value
            binding.content.visibility = View.GONE
            binding.progress.visibility = if (viewModel.isFetchingData().value == true) View.VISIBLE else View.GONE
            binding.error.visibility =
                    if (viewModel.isFetchingData().value == false && !viewModel.errorMessage.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun submitComplaint() {
        // Stops a second submission while one is in flight. The flag is cleared only from the
        // failure dialogs' dismiss listeners.
        if (viewModel.isSubmittingComplaint().value == true) return

        val errors = validateComplaint()

        if (errors.size > 0) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.selfservice_missing_required_fields))
            var errorString = ""

            // Joins the missing field labels with newlines. For example, the labels A and B become
            // "A\nB".
            for (error in errors) errorString = if (errorString.isEmpty()) error else "$errorString\n$error"

            builder.setMessage(errorString)
            builder.setPositiveButton(R.string.ok, null)

            builder.show()
            // Closes a dialog left over from an earlier attempt, if there is one.
            if (submitDialog != null) submitDialog!!.dismiss(true)
        } else {
            // Set before the network call so that repeated taps return early at the guard above.
            viewModel.isSubmittingComplaint().value = true
            submitDialog = SubmitComplaintDialog(requireContext())
            submitDialog!!.show()

            val name = binding.name.text.toString()
            val address = binding.address.text.toString()
            val postalCode = binding.postalCode.text.toString()
            val city = binding.city.text.toString()
            val phone = binding.phone.text.toString()
            val email = binding.email.text.toString()
            val culpritName = binding.culpritName.text.toString()
            val culpritAddress = binding.culpritAddress.text.toString()
            val culpritCity = binding.culpritCity.text.toString()
            val culpritPostalCode = binding.culpritPostalCode.text.toString()

            val timestamp = DateHelper.dateToDateString(incidentTimestamp!!)
            // The incident location and description are sent as one text, separated by a newline.
            val text = "" + binding.incidentLocation.text + "\n" + binding.incidentDescription.text
            val caseNumber = binding.incidentRelatedCaseNumber.text.toString()
            // The witness description is sent only when the checkbox is checked. Otherwise a fixed
            // text is sent.
            val witnessText = if (binding.hasWitnesses.isChecked) binding.witnessDescription.text.toString() else "Ingen vidner"

            // The arguments are positional, so their order must match the constructor's parameters
            // exactly.
            val complaint = CreateNeighborComplaint(
                culpritCity,
                culpritPostalCode,
                culpritAddress,
                culpritName,
                true,
                caseNumber,
                text,
                email,
                phone,
                city,
                postalCode,
                address,
                name,
                timestamp,
                witnessText
            )

            submitDialog!!.update("", "Opretter klage...")

            viewModel.submitNeighborComplaint(complaint, object : CoreApiService.OnResponseListener<NeighborComplaint> {
                override fun onSuccess(result: NeighborComplaint) {
                    // With no attachments, the flow finishes at once. Otherwise the uploads run
                    // against the id of the newly created complaint.
                    if (viewModel.pendingAttachments.value == null || viewModel.pendingAttachments.value!!.isEmpty()) {
                        onSubmitComplaintSuccess()
                    } else {
                        // Passes the view model's own list. The upload loop removes entries from
                        // it, so the pending list is empty once the loop finishes.
                        iterateUploadForAttachments(result.id, submitDialog!!, viewModel.pendingAttachments.value!!)
                    }
                }

                // Shows the failure result. Clearing the submitting flag on dismissal lets the
                // user submit again.
                override fun onFailed(message: String) {
                    activity?.runOnUiThread {
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendcomplaint_fail), false)

                        submitDialog!!.setOnDismissListener {
                            viewModel.isSubmittingComplaint().value = false
                        }
                    }
                }

                override fun onError(message: String) {
                    activity?.runOnUiThread {
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendcomplaint_fail), false)

                        submitDialog!!.setOnDismissListener {
                            viewModel.isSubmittingComplaint().value = false
                        }
                    }
                }
            })
        }
    }

    // Uploads the attachments one at a time, collecting the ones that fail
    internal fun iterateUploadForAttachments(complaintId: Long, submitDialog: SubmitComplaintDialog, remaining: ArrayList<ExtendedAttachment>) {

        // The count includes the file that is about to be uploaded.
        activity?.runOnUiThread {
            this.submitDialog!!.update("", "Vedhæfter filer (${remaining.size} tilbage)...")
        }

        // Each call uploads only the head of the list. The callbacks remove that entry and then
        // recurse until the list is empty.
        viewModel.uploadFileToComplaint(submitDialog.context, complaintId, Uri.parse(remaining[0].url), object : CoreApiService.OnResponseListener<Long> {
            override fun onSuccess(result: Long) {

                // Example: with three files where the second fails, failedAttachments holds one
                // entry once the third succeeds. The list is then empty, so the files-failed
                // result is shown instead of success.
                remaining.removeAt(0)

                if (remaining.isEmpty() && viewModel.failedAttachments.value!!.size > 0) {
                    onSubmitComplaintFilesFailed(complaintId, submitDialog)
                } else if (remaining.isEmpty()) {
                    onSubmitComplaintSuccess()
                } else {
                    iterateUploadForAttachments(complaintId, submitDialog, remaining)
                }
            }

            override fun onFailed(message: String) {

                // A failed upload moves the head into failedAttachments and the loop carries on,
                // so every file is attempted before any result is shown. failedAttachments must
                // hold a non-null list.
                viewModel.failedAttachments.value!!.add(remaining[0])
                remaining.removeAt(0)

                if (remaining.size > 0) {
                    iterateUploadForAttachments(complaintId, submitDialog, remaining)
                } else {
                    onSubmitComplaintFilesFailed(complaintId, submitDialog)
                }
            }

            override fun onError(message: String) {

                viewModel.failedAttachments.value!!.add(remaining[0])
                remaining.removeAt(0)

                if (remaining.size > 0) {
                    iterateUploadForAttachments(complaintId, submitDialog, remaining)
                } else {
                    onSubmitComplaintFilesFailed(complaintId, submitDialog)
                }
            }
        })
    }

    /**
     * The message starts with the failure count, followed by one original file name per line.
     */
    internal fun onSubmitComplaintFilesFailed(complaintId: Long, submitDialog: SubmitComplaintDialog) {

        activity?.runOnUiThread {
            var missingFiles = "${viewModel.failedAttachments.value!!.size} filer mangler"

            for (attachment in viewModel.failedAttachments.value!!) {
                missingFiles = missingFiles + "\n" + attachment.originalFilename
            }

            this.submitDialog!!.setResult("Det lykkedes ikke at vedhæfte alle filer", missingFiles, false, true, object : SubmitComplaintDialog.OnClickListener {
                override fun onTryAgain() {
                    // Copies the failed files and clears the list, so that only failures from this
                    // retry are counted. The retry reuses the existing complaint id, and no new
                    // complaint is created.
                    val remaining = viewModel.failedAttachments.value!!.clone() as ArrayList<ExtendedAttachment>
                    viewModel.failedAttachments.value = arrayListOf()
                    iterateUploadForAttachments(complaintId, submitDialog, remaining)
                }

                // Dismissing the dialog fires the dismiss listener set below, which navigates
                // back.
                override fun onAccept() {
                    if (this@ComplaintFragment.submitDialog!!.isShowing) {
                        this@ComplaintFragment.submitDialog!!.dismiss(true)
                    }
                }
            })

            // Every dismissal of this dialog navigates back, whether it comes from accepting or
            // from any other close.
            this.submitDialog!!.setOnDismissListener {
                this.activity?.onBackPressed()
            }
        }
    }

    /**
     * The dialog closes on its own after SUBMIT_DIALOG_TIME_OUT if the user has not closed it
     * first. Either way, its dismiss listener navigates back. The submitting flag is not cleared
     * on this path.
     */
    internal fun onSubmitComplaintSuccess() {
        activity?.runOnUiThread {
            submitDialog!!.setResult("", getString(R.string.selfservice_sendcomplaint_success), true)

            submitDialog!!.setOnDismissListener {
                this@ComplaintFragment.activity?.onBackPressed()
            }

            Handler(Looper.getMainLooper()).postDelayed({
                if (submitDialog!!.isShowing) submitDialog!!.dismiss(true)
            }, SUBMIT_DIALOG_TIME_OUT)
        }
    }

    /**
     * An empty field adds its label text to errors and turns the label red. A filled field resets
     * the label to gray, so a corrected field loses its highlight on the next submit.
     */
    private fun validateField(field: EditText, label: TextView, errors: ArrayList<String>) {
        if (field.text.isNullOrEmpty()) {
            errors.add(label.text.toString())
            label.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
        } else {
            label.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
    }

    /**
     * The order of the checks sets the order of the messages in the dialog. The incident time is
     * checked through the text that updateTimestamp writes.
     */
    private fun validateComplaint(): ArrayList<String> {
        val errors = arrayListOf<String>()

        validateField(binding.name, binding.nameTitle, errors)
        validateField(binding.address, binding.addressTitle, errors)
        validateField(binding.city, binding.cityTitle, errors)
        validateField(binding.postalCode, binding.postalCodeTitle, errors)
        validateField(binding.phone, binding.phoneTitle, errors)
        validateField(binding.email, binding.emailTitle, errors)
        validateField(binding.culpritName, binding.culpritNameTitle, errors)
        validateField(binding.culpritAddress, binding.culpritAddressTitle, errors)
        validateField(binding.culpritPostalCode, binding.culpritPostalCodeTitle, errors)
        validateField(binding.culpritCity, binding.culpritCityTitle, errors)
        if (binding.hasWitnesses.isChecked) validateField(binding.witnessDescription, binding.witnessDescriptionTitle, errors)
        validateField(binding.incidentTimestamp, binding.incidentTimestampTitle, errors)
        validateField(binding.incidentLocation, binding.incidentLocationTitle, errors)
        validateField(binding.incidentDescription, binding.incidentDescriptionTitle, errors)

        return errors
    }

    /**
     * Rebuilds the adapter for each list that arrives. It returns early when the fragment is
     * detached, because requireActivity would throw.
     */
    private fun setupAdapterForList(attachments: ArrayList<ExtendedAttachment>) {
        if (activity == null) return

        requireActivity().runOnUiThread {
            // This fragment is passed as both the add listener and the open listener. The action
            // id is the navigation target used for viewing images.
            attachmentsAdapter = ExtendedAttachmentAdapter(
                requireContext(),
                attachments,
                findNavController(),
                R.id.action_complaint_to_viewimage,
                true, this, this
            )

            binding.attachments.adapter = attachmentsAdapter
            binding.attachments.layoutManager = GridLayoutManager(context, 3)
            // The spacing is in pixels, on the right and bottom of each cell in the three-column
            // grid. It is added once, as each new list comes through here.
            if (binding.attachments.itemDecorationCount == 0) binding.attachments.addItemDecoration(SpacesItemDecoration(4))
        }
    }

    /**
     * Delegates to the host activity. The cast throws ClassCastException if the host is not a
     * ComplaintActivity.
     */
    override fun addExtendedAttachment() {
        (activity as ComplaintActivity).addAttachment()
    }

    override fun openExtendedAttachment(attachment: ExtendedAttachment) {
        (activity as ComplaintActivity).openAttachment(attachment)
    }

    /**
     * Adds space only on the right and bottom of each cell. As a result, the leftmost column stays
     * flush with the edge, and the gaps between cells are one space wide rather than two.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = 0
            outRect.right = space
            outRect.bottom = space
            outRect.top = 0
        }
    }
}
