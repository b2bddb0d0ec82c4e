/*
 * Hosts the dog application as a pager. The shared AnimalFragment setup gets this layout's pager,
 * back and next buttons, next title and page number, plus constructors for the conditions page and
 * the form page, in that order.
 */
package dk.taltatix.beboerapp.ui.selfservice.dog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceDogBinding
import dk.taltatix.beboerapp.models.core.selfservice.DogApplication
import dk.taltatix.beboerapp.ui.selfservice.AnimalFragment

class DogFragment : AnimalFragment<DogApplication>() {
    private var _binding: FragmentSelfserviceDogBinding? = null
    private val binding get() = _binding!!
    /**
     * Overrides the base class's view model with the activity-scoped DogViewModel, the same
     * instance DogFormFragment gets.
     */
    override val viewModel: DogViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceDogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager(binding.viewPager, binding.back, binding.next, binding.nextTitle, binding.pageNum, ::DogConditionsFragment, ::DogFormFragment)
    }
}
