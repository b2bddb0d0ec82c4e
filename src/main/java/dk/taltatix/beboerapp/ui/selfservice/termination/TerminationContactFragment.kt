/*
 * Collects the contact details for a termination: a phone number and a set of meeting times. Both
 * are held in the activity-scoped TerminationViewModel, so other fragments of the same activity
 * share them. The phone field and contactPhoneNumber are kept in sync in both directions. A dialog
 * toggles meeting times in place, and a label shows how many are chosen. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentTerminationContactBinding
import dk.taltatix.beboerapp.utils.UserSession

class TerminationContactFragment : Fragment() {

    /**
     * Non-null only while the view exists; binding throws if it is read before onCreateView or
     * after onDestroyView.
     */
    private var _binding: FragmentTerminationContactBinding? = null
    private val binding get() = _binding!!

    //Shared viewModel
    private val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTerminationContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view hierarchy, since the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Set phone number
        viewModel.contactPhoneNumber.observe(viewLifecycleOwner) {
            if (it != null)
                // Skips setText when the field already shows the value. afterTextChanged writes
                // every edit back to contactPhoneNumber, and setting a LiveData value notifies
                // observers even when it is unchanged, so without this check setText and the
                // watcher would trigger each other endlessly.
                if (it != binding.contactPhoneNumber.text.toString())
                    binding.contactPhoneNumber.setText(it)
        }

        //Selected meeting times
        viewModel.selectedContactTimes.observe(viewLifecycleOwner) {
            // The count fills the termination_meeting_times_choosen format, e.g. three chosen
            // times put "3" in its placeholder; an empty selection clears the label. The
            // collection is assumed non-null.
            if (viewModel.selectedContactTimes.value!!.isNotEmpty()) {
                binding.meetingTimeChoosen.text =
                    String.format(
                        requireContext().getString(R.string.termination_meeting_times_choosen),
                        viewModel.selectedContactTimes.value!!.size.toString()
                    )
            } else {
                binding.meetingTimeChoosen.text = ""

            }
        }

        //Listener to text changes
        binding.contactPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //Update viewModel with the new value
                viewModel.contactPhoneNumber.value = s.toString()

            }

        })

        //onClick selected meeting time
        binding.meetingTimeContainer.setOnClickListener {
            TerminationMeetingTimeDialog(object : OnMeetingTimeSelectedListener {
                override fun onMeetingTimeSelected(meetingTime: String) {

                    // Toggles the time: choosing one already in the selection removes it. The
                    // collection is changed in place and the LiveData is never reassigned, so the
                    // observer above is not notified and the label is refreshed by hand below.
                    if (viewModel.selectedContactTimes.value!!.contains(meetingTime)) {
                        viewModel.selectedContactTimes.value!!.remove(meetingTime)
                    } else {
                        viewModel.selectedContactTimes.value!!.add(meetingTime)
                    }
                    if (viewModel.selectedContactTimes.value!!.isNotEmpty()) {
                        binding.meetingTimeChoosen.text =
                            String.format(
                                requireContext().getString(R.string.termination_meeting_times_choosen),
                                viewModel.selectedContactTimes.value!!.size.toString()
                            )
                    } else {
                        binding.meetingTimeChoosen.text = ""

                    }
                }

            }).show(this.parentFragmentManager, "MeetingTime")

        }

        // The description comes from the session's termination settings, not from the view model.
        binding.information.text =
            UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationMeetingTimeDescription
    }


}
