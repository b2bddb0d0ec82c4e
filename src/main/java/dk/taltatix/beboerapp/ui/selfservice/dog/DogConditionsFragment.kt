/*
 * Shows the dog-keeping conditions as HTML taken from a DogViewModel shared across the activity,
 * and writes the acceptance checkbox state back into that view model so other screens can read it.
 */
package dk.taltatix.beboerapp.ui.selfservice.dog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import dk.taltatix.beboerapp.databinding.FragmentSelfserviceDogConditionsBinding

class DogConditionsFragment : Fragment() {

    private var _binding: FragmentSelfserviceDogConditionsBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so every fragment there gets this same DogViewModel instance.
     */
    private val viewModel: DogViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceDogConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The information string is rendered as UTF-8 HTML with no base URL and no history URL.
        binding.information.loadDataWithBaseURL(null, viewModel.information, "text/html", "UTF-8", null)

        // Each toggle overwrites hasAccepted; the checkbox itself is not set from the view model
        // here.
        binding.accepted.setOnCheckedChangeListener { _, isChecked ->
            viewModel.hasAccepted = isChecked
        }
    }
}
