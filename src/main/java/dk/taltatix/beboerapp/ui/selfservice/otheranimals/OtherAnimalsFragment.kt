/*
 * Hosts the other-animals application as a pager built by AnimalFragment's setupPager. It is given
 * this layout's pager, back and next buttons, next title and page number, and the conditions and
 * form page constructors, in that order.
 */
package dk.taltatix.beboerapp.ui.selfservice.otheranimals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceOtheranimalsBinding
import dk.taltatix.beboerapp.models.core.selfservice.OtherAnimalApplication
import dk.taltatix.beboerapp.ui.selfservice.AnimalFragment

class OtherAnimalsFragment : AnimalFragment<OtherAnimalApplication>() {
    private var _binding: FragmentSelfserviceOtheranimalsBinding? = null
    private val binding get() = _binding!!
    /**
     * The activity-scoped OtherAnimalsViewModel, the same instance both page fragments take, so
     * their input reaches the base class.
     */
    override val viewModel: OtherAnimalsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceOtheranimalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager(binding.viewPager, binding.back, binding.next, binding.nextTitle, binding.pageNum, ::OtherAnimalsConditionsFragment, ::OtherAnimalsFormFragment)
    }
}
