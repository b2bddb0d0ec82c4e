/*
 * The form page of the dog application: shows the tenant's details once the shared DogViewModel
 * has them, and builds a DogApplication from the eight text fields when asked through AnimalForm.
 */
package dk.taltatix.beboerapp.ui.selfservice.dog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceDogFormBinding
import dk.taltatix.beboerapp.models.core.selfservice.DogApplication
import dk.taltatix.beboerapp.ui.selfservice.AnimalForm
import dk.taltatix.beboerapp.ui.selfservice.showTenantDetails

class DogFormFragment : Fragment(), AnimalForm<DogApplication> {
    private var _binding: FragmentSelfserviceDogFormBinding? = null
    private val binding get() = _binding!!
    /**
     * Activity-scoped, so it is the same DogViewModel instance that DogFragment gets.
     */
    private val viewModel: DogViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceDogFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null tenant is skipped, and viewLifecycleOwner ends the observation when this view
        // goes away.
        viewModel.tenant.observe(viewLifecycleOwner) { tenant -> tenant?.let { showTenantDetails(binding.root, it) } }
    }

    /**
     * Fields are read at call time, so the result holds the current text; empty fields give empty
     * strings, and the argument order must follow DogApplication's constructor.
     */
    override fun application() = DogApplication(
            binding.dogBreed.text.toString(),
            binding.dogGender.text.toString(),
            binding.dogBirthdate.text.toString(),
            binding.dogName.text.toString(),
            binding.dogChipnumber.text.toString(),
            binding.dogColor.text.toString(),
            binding.dogPolicenumber.text.toString(),
            binding.dogInsurance.text.toString()
    )
}
