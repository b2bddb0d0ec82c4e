/*
 * Shows the document groups held by a DocumentsViewModel shared with the activity, and keeps a
 * pull-to-refresh spinner and an empty/error label in step with them. Each list that
 * documentGroups delivers goes to setupAdapterForList, which builds a fresh adapter and layout
 * manager for it. Each isRefreshing value sets the spinner and then picks one of three states: the
 * failure text, the no-documents text with its icon, or both hidden. Swiping asks the view model
 * to reload the groups.
 */
package dk.taltatix.beboerapp.ui.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.DocumentGroupAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseDocumentgroupsBinding
import dk.taltatix.beboerapp.models.core.documents.DocumentGroup

class BrowseDocumentGroupsFragment : Fragment() {

    private lateinit var linearLayoutManager: LinearLayoutManager
    private var documentGroupAdapter: DocumentGroupAdapter? = null

    private var _binding: FragmentBrowseDocumentgroupsBinding? = null

    /**
     * Throws if read while _binding is null, so it may only be used after onCreateView has set it.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels hands every fragment of the same activity one instance, so groups loaded
     * elsewhere appear here without another request.
     */
    private val viewModel: DocumentsViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowseDocumentgroupsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.documentGroups.observe(viewLifecycleOwner, Observer { documentGroups ->
            documentGroups?.let {
                setupAdapterForList(it)
            }
        })

        viewModel.isRefreshing.observe(viewLifecycleOwner, Observer<Boolean> { isRefreshing ->
            binding.refreshView.isRefreshing = isRefreshing

            // The label is only re-evaluated when isRefreshing emits, not when documentGroups
            // changes. With a failure message, the text is shown only if the adapter holds no
            // groups, and emptyIcon keeps whatever visibility it had.
            when (viewModel.failedMessage.value.isNullOrEmpty()) {
                false -> {
                    binding.empty.visibility = if (documentGroupAdapter?.documentGroups?.isNotEmpty() == true) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    binding.empty.text = viewModel.failedMessage.value
                }
                true -> {
                    // If no adapter exists yet, the safe call yields null rather than true, so
                    // this falls to else and hides both the label and the icon.
                    when (documentGroupAdapter?.documentGroups?.isNullOrEmpty()) {
                        true -> {
                            binding.empty.text = getString(R.string.no_documents)
                            binding.emptyIcon.visibility = View.VISIBLE
                            binding.empty.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.empty.visibility = View.GONE
                            binding.emptyIcon.visibility = View.GONE
                        }
                    }


                }
            }

        })

        binding.refreshView.setOnRefreshListener {
            viewModel.getDocumentGroups(requireActivity())
        }

        viewModel.documentGroups.value?.let {
            setupAdapterForList(it)
        }

    }

    private fun setupAdapterForList(source: ArrayList<DocumentGroup>) {
        requireActivity().runOnUiThread {
            val navController = findNavController()
            documentGroupAdapter = DocumentGroupAdapter(source, navController)
            binding.list.adapter = documentGroupAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager
            // RecyclerView keeps its decorations when the adapter and layout manager are swapped,
            // so without this check every new list would add another divider.
            if (binding.list.itemDecorationCount == 0) {
                val dividerItemDecoration = DividerItemDecoration(
                    binding.list.context,
                    linearLayoutManager.orientation
                )
                binding.list.addItemDecoration(dividerItemDecoration)
            }
        }
    }
}
