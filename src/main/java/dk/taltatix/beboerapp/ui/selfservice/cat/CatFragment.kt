/*
 * Cat application screen. It inflates the pager and footer and hands them to AnimalFragment with
 * the two cat pages. The CatViewModel is shared with both pages through the activity.
 */
package dk.taltatix.beboerapp.ui.selfservice.cat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceCatBinding
import dk.taltatix.beboerapp.models.core.selfservice.CatApplication
import dk.taltatix.beboerapp.ui.selfservice.AnimalFragment

class CatFragment : AnimalFragment<CatApplication>() {
    private var _binding: FragmentSelfserviceCatBinding? = null
    private val binding get() = _binding!!
    override val viewModel: CatViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceCatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Constructor references are passed as page factories, not instances; the adapter decides
        // when to call them.
        setupPager(binding.viewPager, binding.back, binding.next, binding.nextTitle, binding.pageNum, ::CatConditionsFragment, ::CatFormFragment)
    }
}
