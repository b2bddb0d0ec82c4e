/*
 * Shows the contact times from the session's termination settings as a full-width RecyclerView
 * dialog. Tapping a time forwards it to the listener given in the constructor and closes the
 * dialog. The close button dismisses without a selection. Selection state is shared with the rest
 * of the termination flow through the activity-scoped TerminationViewModel, which is handed to the
 * adapter.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.TerminationMeetingTimeAdapter
import dk.taltatix.beboerapp.databinding.DialogTerminationMeetingTimeBinding
import dk.taltatix.beboerapp.utils.UserSession

/**
 * Rebuilt by the system (rotation, process restore), it has no listener and closes, so the user
 * opens it again.
 */
class TerminationMeetingTimeDialog(
    var listener: OnMeetingTimeSelectedListener? = null
) : DialogFragment() {

    private val viewModel: TerminationViewModel by activityViewModels()

    /**
     * Standard kald til onStart hvor der sættes bredde på dialog til fyldt skærm bredde
     */
    override fun onStart() {
        super.onStart()
        // Without a listener a selection would have nowhere to go, so the dialog closes at once.
        if (listener == null) dismiss()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    private var adapter: TerminationMeetingTimeAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Starts empty and is replaced with the settings list in onViewCreated before the adapter is
     * built.
     */
    private var result = ArrayList<String>()


    private var _binding: DialogTerminationMeetingTimeBinding? = null
    private val binding get() = _binding!!

    /**
     * Punkt i fragmentets livscyklus hvor ViewBinding inflates
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogTerminationMeetingTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives this list object directly.
        result = UserSession.instance.settings.selfServiceSettings.terminationSettings.contactTimes
        setupAdapter()

        // Lukker dialog vinduet ved tryk på knap
        binding.closeButton.setOnClickListener {
            this.dismiss()
        }
    }

    private fun setupAdapter() {
        // If the fragment is not attached to an activity, nothing is set up.
        activity?.runOnUiThread {
            // The first call creates the adapter and layout manager. Later calls only swap the
            // source and redraw, keeping the existing list setup.
            if (adapter == null) {
                adapter =
                    TerminationMeetingTimeAdapter(
                        result,
                        object : OnMeetingTimeSelectedListener {
                            override fun onMeetingTimeSelected(time: String) {
                                // The selection is forwarded only if a listener is set, but the
                                // dialog closes either way.
                                listener?.onMeetingTimeSelected(time)
                                dismiss()
                            }
                        },
                        viewModel
                    )
                binding.meetingTimeList.adapter = adapter
                linearLayoutManager = LinearLayoutManager(context)
                binding.meetingTimeList.layoutManager = linearLayoutManager
            } else {
                adapter!!.source = result
                // A full rebind, because the whole source list may have been replaced.
                adapter!!.notifyDataSetChanged()
            }
        }
    }

}
