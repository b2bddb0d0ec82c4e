/*
 * Lets the user pick a desired move-out date on a calendar and shows the termination date that the
 * shared TerminationViewModel calculates from it. Every date change goes to getTerminationDates,
 * as does a date already stored in the view model when the view is created. The result comes back
 * through the terminationDate LiveData and is shown formatted. While isRefreshingReconditionPeriod
 * is true the calendar is disabled. The information text is built from the session's termination
 * settings, with the notice and recondition periods written in days or months.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentTerminationDatesBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.settings.TerminationSettings
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Calendar
import kotlin.math.roundToInt

class TerminationDatesFragment : Fragment(), CalendarView.OnDateChangeListener {

    private var _binding: FragmentTerminationDatesBinding? = null
    private val binding get() = _binding!!

    //Shared viewModel
    private val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTerminationDatesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A null value leaves the picker's enabled state as it is; true disables it, so the date
        // cannot be changed while a refresh runs.
        viewModel.isRefreshingReconditionPeriod.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.moveOutDatePicker.isEnabled = !it
            }
        }


        viewModel.terminationDate.observe(viewLifecycleOwner) {
            it?.let {
                // The date is inserted into the calculated_termination_date format as dd-MM-yyyy;
                // a null value leaves the previous text in place.
                binding.terminationDate.text = String.format(
                    requireContext().getString(R.string.calculated_termination_date),
                    viewModel.terminationDate.value?.let { date ->
                        DateHelper.formatDate(
                            date,
                            "dd-MM-yyyy"
                        )
                    }
                )

            }
        }

        //Description under the opening text
        binding.information.text = viewModel.getDatesHeaderText(requireContext())

        binding.moveOutDatePicker.date =
            viewModel.desiredMoveOutByDate.value?.time ?: Calendar.getInstance().timeInMillis
        binding.moveOutDatePicker.setOnDateChangeListener(this)
        // The current time is the lower bound, so days before today cannot be picked.
        binding.moveOutDatePicker.minDate = Calendar.getInstance().timeInMillis

        //Fetch settings
        setupSettings(UserSession.instance.settings.selfServiceSettings.terminationSettings)

        // A move-out date already held by the shared view model is sent for calculation as soon as
        // the view is created, without waiting for a calendar change.
        if (viewModel.desiredMoveOutByDate.value != null) {
            viewModel.getTerminationDates(
                viewModel.desiredMoveOutByDate.value!!,
                requireActivity()
            )
        }

        //Preselect the desired move out date, or today
        binding.moveOutDatePicker.date =
            viewModel.desiredMoveOutByDate.value?.time ?: Calendar.getInstance().timeInMillis
        //onDateChange handler
        binding.moveOutDatePicker.setOnDateChangeListener(this)
        //Min date is today
        binding.moveOutDatePicker.minDate = Calendar.getInstance().timeInMillis


    }

    private fun setupSettings(settings: TerminationSettings) {
        // Replaces the header text set from getDatesHeaderText above. The placeholders receive the
        // formatted scope, then the notice period and the recondition period as text.
        binding.information.text = getString(
            R.string.termination_dates_information,
            UserSession.instance.authenticationResult.formattedScope,
            calculateDayTimeString(settings.terminationNoticeInDays),
            calculateDayTimeString(settings.reconditionPeriodInDays)
        )


    }

    /**
     * Values up to 28 stay in days. Values from 29 to 44 become one month, e.g. 44 / 30.0 = 1.47
     * rounds to 1. From 45 the plural is used, e.g. 45 / 30.0 = 1.5 rounds up to 2 months, and 90
     * gives 3. Zero and negative values fall into the first branch.
     */
    private fun calculateDayTimeString(days: Int): String {
        val builder = StringBuilder()

        when {
            days <= 28 -> builder.append("${days} ${getString(R.string.days)}")
            days in 29..44 -> builder.append("${(days / 30.0).roundToInt()} ${getString(R.string.month)}")
            days >= 45 -> builder.append("${(days / 30.0).roundToInt()} ${getString(R.string.months)}")
        }
        return builder.toString()

    }

    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {

        val selectedDate = Calendar.getInstance()
        // CalendarView months are zero-based, as Calendar.set expects, so they pass straight
        // through; the hour, minute and second of the current time remain in the date.
        selectedDate.set(year, month, dayOfMonth)

        viewModel.getTerminationDates(selectedDate.time, requireActivity())


    }


}
