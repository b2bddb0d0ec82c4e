/*
 * Conditions page of the cat application. It shows the conditions as HTML and writes the
 * acceptance checkbox into the shared CatViewModel, where AnimalFragment reads it before letting
 * the form page open.
 */
package dk.taltatix.beboerapp.ui.selfservice.cat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceCatConditionsBinding

class CatConditionsFragment : Fragment() {
    private var _binding: FragmentSelfserviceCatConditionsBinding? = null
    private val binding get() = _binding!!
    /**
     * Activity-scoped, so it is the same model that CatFragment and CatFormFragment use.
     */
    private val viewModel: CatViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceCatConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The conditions text is loaded as HTML with no base URL.
        binding.information.loadDataWithBaseURL(null, viewModel.information, "text/html", "UTF-8", null)
        binding.accepted.setOnCheckedChangeListener { _, isChecked -> viewModel.hasAccepted = isChecked }
    }
}
