/*
 * Sets up a tab pager of the documents screens. Each time the view is created, it asks the
 * activity-scoped DocumentsViewModel for the latest documents and the groups, but only for the
 * ones it holds none of yet. Coming back to the screen therefore reuses data already loaded.
 */
package dk.taltatix.beboerapp.ui.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.adapters.DocumentsPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentDocumentsBinding

/**
 * Hosts the latest documents and the document groups as tabs, and starts their first loads.
 */
class DocumentsFragment : Fragment() {

    private var _binding: FragmentDocumentsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val viewModel: DocumentsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDocumentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager ties the tab fragments to this fragment rather than to the
        // activity.
        binding.viewPager.adapter = DocumentsPagerAdapter(childFragmentManager, resources)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        if (viewModel.latestDocuments.value == null) viewModel.getDocuments(requireActivity())
        if (viewModel.documentGroups.value == null) viewModel.getDocumentGroups(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive by the fragment.
        _binding = null
    }
}
