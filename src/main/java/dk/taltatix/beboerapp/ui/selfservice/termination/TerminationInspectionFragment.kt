/*
 * Lets the user choose whether to have a move-out inspection and, if so, its date and time
 * indication, storing each choice in the activity-scoped TerminationViewModel. The view model is
 * the single source of state: the date picker callback only writes moveOutInspectionDay, and an
 * observer on that LiveData renders the date into both the edit and preview text views. The time
 * spinner is filled from the session's termination settings, and its selected position is mapped
 * back to the same list. The switch state is written to the view model and reapplied when the view
 * is created again, so the visible section matches the stored choice.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CalendarView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentTerminationInspectionBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.helpers.TerminationHelper
import dk.taltatix.beboerapp.models.core.settings.TerminationSettings
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Calendar
import java.util.Date

class TerminationInspectionFragment: Fragment(), CalendarView.OnDateChangeListener {

    private var _binding: FragmentTerminationInspectionBinding? = null
    private val binding get() = _binding!!

    val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTerminationInspectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData hands a new observer its current value, so a date chosen earlier is shown again
        // when the view is recreated, not only after a new pick.
        viewModel.moveOutInspectionDay.observe(viewLifecycleOwner) { newValue ->
            if (newValue != null) {
                setInspectionViewText(newValue)
            }
        }

        val settings: TerminationSettings =
            UserSession.instance.settings.selfServiceSettings.terminationSettings
        setupSettings(settings)

        // Refreshes the view model's termination dates for an already chosen move-out date; the
        // picker below reads terminationDate as its upper bound.
        if (viewModel.desiredMoveOutByDate.value != null) {
            val selectedDate = viewModel.desiredMoveOutByDate.value!!
            viewModel.getTerminationDates(selectedDate,requireActivity())
        }

        // Vælg en dato for besigtigelse
        binding.moveOutInspectionDate.setOnClickListener {
            // The callback only writes to the view model; the observer above then updates the text
            // views, so the UI has one update path.
            val dateCallback = object : OnDateSetListener {
                override fun onDateSet(date: Date) {
                    viewModel.moveOutInspectionDay.value = date
                }
            }

            // The picker opens on the current inspection day if there is one. It cannot go past
            // the termination date or before the date TerminationHelper derives from the desired
            // move-out date; a null bound leaves that side open.
            val start: Date? = viewModel.moveOutInspectionDay.value
            val max: Date? = viewModel.terminationDate.value
            val min: Date? = TerminationHelper.findFirstWorkdayAfterMoveOut(
                viewModel.desiredMoveOutByDate.value!!
            )

            showDatePicker(dateCallback, start, min, max)
        }

        // Tænd eller sluk for besigtigelse
        binding.inspectionSwitch.setOnCheckedChangeListener { _, isChecked ->
            setInspectionView(isChecked)
            viewModel.inspectionSwitchOn.value = isChecked

            // Eftersom mere indhold vises, flyt visningen.
            if (isChecked)
                // The delay lets the layout pass include the newly visible inspection section
                // before scrolling to the bottom; scrolling at once could use the old, shorter
                // content height.
                binding.scrollView.postDelayed({
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }, 100)
        }

        binding.moveOutInspectionTimeValue.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position indexes the same timeIndications list that setupSettings loaded
                    // into the adapter, so the two must stay built from one list in the same
                    // order.
                    viewModel.moveOutInspectionTime.value = settings.timeIndications[position]
                    Log.d("TerminationDates", viewModel.moveOutInspectionTime.value!!)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        // Hvis der allerede er taget et til/fra valg, opdater visningen.
        val value = viewModel.inspectionSwitchOn.value
        // The checked-change listener only runs on a change, so a previously stored choice is
        // applied here directly.
        if (value != null)
            setInspectionView(value)

        binding.terminationMoveOutWishDescription.text =
            UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationMoveOutWishDescription
    }

    /**
     * Vis besigtelses komponeneterne.
     */
    private fun setInspectionView(isChecked: Boolean) {
        // The full inspection layout and the short preview are mutually exclusive: exactly one is
        // visible.
        if (isChecked) {
            binding.inspectionLayout.visibility = View.VISIBLE
            binding.inspectionPreview.visibility = View.GONE

        } else {
            binding.inspectionLayout.visibility = View.GONE
            binding.inspectionPreview.visibility = View.VISIBLE
        }
    }


    private fun setInspectionViewText(inspectionDate: Date){
        // Both the editable value and the preview get the same day-month-year string, with a
        // two-digit day and month and a four-digit year.
        val inspectionDateString = DateHelper.formatDate(inspectionDate, "dd-MM-yyyy")

        binding.moveOutInspectionDateValue.text = inspectionDateString
        binding.moveOutInspectionDateValuePreview.text = inspectionDateString
    }

    /**
     * Opsæt besigtigelses options
     */
    private fun setupSettings(settings: TerminationSettings) {
        val adapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_list_item_1
        )
        adapter.addAll(settings.timeIndications)
        binding.moveOutInspectionTimeValue.adapter = adapter
    }

    /**
     * Vis en date picker dialog. Lader dig vælge hvilken dato der kaldes tilbage med når det vælges.
     */
    private fun showDatePicker(
        listener: OnDateSetListener,
        startDate: Date? = null,
        minDate: Date? = null,
        maxDate: Date? = null
    ) {
        // Without a start date the calendar keeps the current date, so the dialog opens on today.
        val cal = Calendar.getInstance()

        // Start på startdate, eller i dag
        if (startDate != null)
            cal.time = startDate

        val dateListener =
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->

                val calendar: Calendar = Calendar.getInstance()
                // The dialog's month is zero-based like Calendar.MONTH, so March arrives as 2 and
                // is passed through unchanged. Hours, minutes and seconds stay at the current time
                // of day because only the date fields are set.
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                Log.w(
                    "TerminationDates",
                    "Date Year: $year - Month: $month - Day: $dayOfMonth = ${calendar.time}"
                )

                val date = calendar.time
                listener.onDateSet(date)
            }

        val dialog = DatePickerDialog(
            requireContext(),
            dateListener,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )

        // DatePicker bounds are epoch milliseconds, hence Date.time.
        if (minDate != null)
            dialog.datePicker.minDate = minDate.time

        if(maxDate != null)
            dialog.datePicker.maxDate = maxDate.time

        dialog.show()
    }


    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        val selected: Calendar = Calendar.getInstance()
        // set(year, month, day) replaces only the date fields, so the date passed on keeps the
        // current time of day.
        selected.set(year, month, dayOfMonth)
        val date = selected.time
        viewModel.getTerminationDates(date, requireActivity())
    }
}
