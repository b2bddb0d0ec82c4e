/*
 * The form page of the other-animals application: shows the tenant's details from the shared
 * OtherAnimalsViewModel and builds an OtherAnimalApplication from the four text fields on request.
 */
package dk.taltatix.beboerapp.ui.selfservice.otheranimals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceOtheranimalsFormBinding
import dk.taltatix.beboerapp.models.core.selfservice.OtherAnimalApplication
import dk.taltatix.beboerapp.ui.selfservice.AnimalForm
import dk.taltatix.beboerapp.ui.selfservice.showTenantDetails

class OtherAnimalsFormFragment : Fragment(), AnimalForm<OtherAnimalApplication> {
    private var _binding: FragmentSelfserviceOtheranimalsFormBinding? = null
    private val binding get() = _binding!!
    private val viewModel: OtherAnimalsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceOtheranimalsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null tenants are skipped, and viewLifecycleOwner ends the observation when this view
        // goes away.
        viewModel.tenant.observe(viewLifecycleOwner) { tenant -> tenant?.let { showTenantDetails(binding.root, it) } }
    }

    /**
     * Fields are read when called, giving the current text, and blank fields become empty strings.
     * The order is species, name, gender, birthdate, which must line up with
     * OtherAnimalApplication's constructor parameters.
     */
    override fun application() = OtherAnimalApplication(
            binding.otheranimalsSpecies.text.toString(),
            binding.otheranimalsName.text.toString(),
            binding.otheranimalsGender.text.toString(),
            binding.otheranimalsBirthdate.text.toString()
    )
}
