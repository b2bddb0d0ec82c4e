/*
 * Form page of the cat application. It shows the tenant from the shared CatViewModel once loaded,
 * and builds a CatApplication from the typed fields when AnimalFragment sends it.
 */
package dk.taltatix.beboerapp.ui.selfservice.cat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceCatFormBinding
import dk.taltatix.beboerapp.models.core.selfservice.CatApplication
import dk.taltatix.beboerapp.ui.selfservice.AnimalForm
import dk.taltatix.beboerapp.ui.selfservice.showTenantDetails

class CatFormFragment : Fragment(), AnimalForm<CatApplication> {
    private var _binding: FragmentSelfserviceCatFormBinding? = null
    private val binding get() = _binding!!
    /**
     * Activity-scoped: the same model CatFragment fetches the tenant into.
     */
    private val viewModel: CatViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceCatFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refills the tenant blocks each time the tenant is set; null is skipped.
        viewModel.tenant.observe(viewLifecycleOwner) { tenant -> tenant?.let { showTenantDetails(binding.root, it) } }
    }

    /**
     * Reads the fields as typed, untrimmed, in the order CatApplication takes them. It needs the
     * view, since binding throws after onDestroyView.
     */
    override fun application() = CatApplication(
            binding.catName.text.toString(),
            binding.catBreed.text.toString(),
            binding.catGender.text.toString(),
            binding.catBirthdate.text.toString(),
            binding.catColor.text.toString(),
            binding.catChipnumber.text.toString(),
            binding.catEartag.text.toString()
    )
}
