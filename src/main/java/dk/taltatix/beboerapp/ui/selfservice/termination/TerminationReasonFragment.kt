/*
 * Shows the termination reasons from the session's termination settings as a selectable list and
 * records the user's choice in the shared TerminationViewModel. Only the reason texts go to
 * TerminationReasonAdapter. The fragment itself is the adapter's listener. When a row is picked,
 * onSelected stores the text in terminationReason and looks up the matching settings key for
 * terminationReasonId. The reason chosen earlier is passed to the adapter on view creation, so the
 * selection is still there when the user comes back to this step.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.adapters.TerminationReasonAdapter
import dk.taltatix.beboerapp.databinding.FragmentTerminationReasonBinding
import dk.taltatix.beboerapp.utils.UserSession

class TerminationReasonFragment : Fragment(), OnTerminationReasonSelectedListener {

    private var _binding: FragmentTerminationReasonBinding? = null
    /**
     * Shared with the other termination steps through the activity, so the chosen reason and its
     * key outlive this fragment.
     */
    val viewModel: TerminationViewModel by activityViewModels()

    private lateinit var terminationReasonAdapter: TerminationReasonAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTerminationReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapterForList(viewModel.terminationReason.value)

        binding.terminationReasonDescription.text = UserSession.getInstance().settings.selfServiceSettings.terminationSettings.terminationReasonDescription
    }

    /**
     * Builds a new adapter from the current settings on each call. If the fragment has no
     * activity, nothing is set up. runOnUiThread runs the block at once when called on the main
     * thread.
     */
    private fun setupAdapterForList(selectedTerminationReason: String?) {

        activity?.runOnUiThread {
            val reasonTexts = ArrayList<String>()

            // Row order follows the iteration order of terminationReasons. Only each entry's value
            // text is shown, and the key is looked up again on selection.
            for (it in UserSession.getInstance().settings.selfServiceSettings.terminationSettings.terminationReasons) {
                reasonTexts.add(it.value)
            }

            // selectedTerminationReason may be null, meaning no row has been chosen yet.
            terminationReasonAdapter = TerminationReasonAdapter(
                reasonTexts,
                selectedTerminationReason,
                this)

            binding.list.adapter = terminationReasonAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager
            binding.list.addItemDecoration(
                DividerItemDecoration(
                    binding.list.context,
                    linearLayoutManager.orientation
                )
            )
        }
    }

    /**
     * Picking the reason that is already stored does nothing. If two settings entries share the
     * same text, the loop leaves the last match's key in terminationReasonId. If no entry matches,
     * the previous id is kept.
     */
    override fun onSelected(terminationReason: String) {
        activity?.runOnUiThread {
            if (terminationReason != viewModel.terminationReason.value) {
                viewModel.terminationReason.value = terminationReason

                // Store the key of the settings entry matching the selected reason text
                for (it in UserSession.getInstance().settings.selfServiceSettings.terminationSettings.terminationReasons) {
                    if (terminationReason == it.value) {
                        viewModel.terminationReasonId.value = it.key
                    }
                }
            }
        }
    }
}
