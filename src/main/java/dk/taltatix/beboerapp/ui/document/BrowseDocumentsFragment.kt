/*
 * Shows a list of documents that switches between the view model's latest documents and search
 * results, driven by a search action in the options menu. All state lives in an activity-scoped
 * DocumentsViewModel. LiveData observers on the search, refresh, list and failure fields decide
 * which list is shown and whether the empty text and icon appear. Expanding the search item sets
 * searchVisible to true and disables pull-to-refresh. Collapsing it restores the latest list,
 * clears the query and results, then sets searchVisible back to false. The list is only ever
 * replaced through setupAdapterForList.
 */
package dk.taltatix.beboerapp.ui.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.CoreDocumentAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseDocumentsBinding
import dk.taltatix.beboerapp.models.core.documents.Document

class BrowseDocumentsFragment : Fragment() {
    /**
     * Scoped to the activity, so the lists, query and flags outlive this fragment's view and can
     * be restored when it is recreated.
     */
    private val viewModel: DocumentsViewModel by activityViewModels()

    private var _binding: FragmentBrowseDocumentsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onCreateOptionsMenu so the refresh listener can collapse an open search.
     */
    private var searchMenuItem: MenuItem? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var documentAdapter: CoreDocumentAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBrowseDocumentsBinding.inflate(inflater, container, false)
        // Enable the options menu so onCreateOptionsMenu is called
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.searchDocumentData.observe(viewLifecycleOwner) {
            // Search results replace the list only while search is open, so results arriving after
            // a collapse do not cover the latest list. The searchVisible flag must already hold a
            // value, or the !! throws.
            if (it != null && viewModel.searchVisible.value!!) {
                setupAdapterForList(ArrayList(it))
            }
        }

        viewModel.searchVisible.observe(viewLifecycleOwner) {
            if (it) {
                // Opening search empties the list until results arrive.
                setupAdapterForList(arrayListOf())
            }
        }
        viewModel.isSearching.observe(viewLifecycleOwner) {
            if (viewModel.searchVisible.value!!) {
                binding.refreshView.isRefreshing = it
                // The empty view appears here only when the adapter holds no documents and
                // failedMessage is non-empty, so a search with no error message leaves it hidden.
                binding.empty.visibility =
                    if (documentAdapter?.documents?.isNotEmpty() == true || viewModel.failedMessage.value == null || viewModel.failedMessage.value!!.isEmpty()) View.GONE else View.VISIBLE
                binding.emptyIcon.visibility = binding.empty.visibility
                binding.empty.text = viewModel.failedMessage.value
            }
        }

        viewModel.latestDocuments.observe(viewLifecycleOwner) {
            // Latest documents are shown only when search is closed and no search is running, so a
            // background refresh cannot overwrite search results.
            if (it != null && !viewModel.searchVisible.value!! && !viewModel.isSearching.value!!) {
                setupAdapterForList(ArrayList(it))
            }
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            if (!viewModel.searchVisible.value!! && !viewModel.isSearching.value!!) {
                binding.refreshView.isRefreshing = it
                // A failure message takes priority over the no-documents text, and it is shown
                // only when the current adapter is empty.
                if (!viewModel.failedMessage.value.isNullOrEmpty()) {
                    binding.empty.visibility = if(documentAdapter?.documents?.isNotEmpty() == true) View.GONE else View.VISIBLE
                    binding.emptyIcon.visibility = binding.empty.visibility
                    binding.empty.text = viewModel.failedMessage.value
                } else {
                    // If no adapter has been created yet, this falls through to the else branch
                    // and hides the empty view.
                    if (documentAdapter != null && documentAdapter!!.documents.isEmpty()) {
                        binding.empty.text = getString(R.string.no_documents)
                        binding.empty.visibility = View.VISIBLE
                        binding.emptyIcon.visibility = binding.empty.visibility
                    } else {
                        binding.empty.visibility = View.GONE
                        binding.emptyIcon.visibility = binding.empty.visibility
                    }
                }
            }
        }
        viewModel.failedMessage.observe(viewLifecycleOwner) {
            binding.empty.text = it
        }
        binding.refreshView.setOnRefreshListener {
            // Collapsing first runs the collapse listener, which resets search state so the
            // refreshed latest list can be shown.
            if (searchMenuItem != null && searchMenuItem!!.isActionViewExpanded) searchMenuItem!!.collapseActionView()
            viewModel.getDocuments(requireActivity())
        }
        // Fills the view at once from whatever the view model already holds, falling back to the
        // no-documents text when that is null or empty.
        if (viewModel.latestDocuments.value == null || viewModel.latestDocuments.value!!.isEmpty()) {
            binding.empty.text = getString(R.string.no_documents)
            binding.empty.visibility = View.VISIBLE
            binding.emptyIcon.visibility = binding.empty.visibility
        } else setupAdapterForList(viewModel.latestDocuments.value!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps repeated menu creation from adding the documents items twice.
        menu.clear()
        inflater.inflate(R.menu.documents, menu)

        searchMenuItem = menu.findItem(R.id.action_search)
        val searchView = searchMenuItem?.actionView as SearchView

        // Restores a non-empty query saved in the view model. clearFocus stops the restored field
        // from taking input focus.
        if (viewModel.searchQuery.value != null && viewModel.searchQuery.value!!.isNotEmpty()) {
            searchView.isFocusableInTouchMode = true
            searchMenuItem!!.expandActionView()
            searchView.setQuery(viewModel.searchQuery.value, false)
            searchView.clearFocus()
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.searchDocuments(activity!!, query)
                // Returning false lets SearchView run its default submit handling after the search
                // is started.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
        searchMenuItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                viewModel.searchVisible.value = true
                binding.refreshView.isEnabled = false
                // An empty failedMessage keeps the isSearching observer from showing a stale error
                // as the empty text.
                viewModel.failedMessage.value = ""
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                if (viewModel.latestDocuments.value != null && viewModel.latestDocuments.value!!.size > 0) {
                    setupAdapterForList(viewModel.latestDocuments.value!!)
                    binding.empty.visibility = View.GONE
                    binding.emptyIcon.visibility = binding.empty.visibility
                } else {
                    binding.empty.text = getString(R.string.no_documents)
                    binding.empty.visibility = View.VISIBLE
                    binding.emptyIcon.visibility = binding.empty.visibility
                }
                // The latest list is restored before search state is cleared. Setting
                // searchVisible to false last means the search observers see a closed search.
                viewModel.searchDocumentData.value = null
                viewModel.searchQuery.value = ""
                searchView.setQuery("", false)
                binding.refreshView.isEnabled = true
                viewModel.searchVisible.value = false
                return true
            }
        })

        // Replaces the close button's default action so it only clears the text and leaves the
        // search item expanded.
        searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).setOnClickListener {
            searchView.setQuery("", false)
        }
    }

    /**
     * Builds a new adapter and layout manager on every call, on the UI thread. If the fragment has
     * no activity, nothing runs.
     */
    private fun setupAdapterForList(source: ArrayList<Document>) {
        activity?.runOnUiThread {
            if (source.size == 0) {
                binding.empty.visibility = View.VISIBLE
                binding.emptyIcon.visibility = View.VISIBLE
                // While search is open, the empty view keeps its existing text, such as a failure
                // message, instead of the no-documents text.
                if (!viewModel.searchVisible.value!!) {
                    binding.empty.text = getString(R.string.no_documents)
                    binding.emptyIcon.visibility = View.VISIBLE
                    binding.empty.visibility = View.VISIBLE
                }
            } else {
                binding.empty.visibility = View.GONE
                binding.emptyIcon.visibility = View.GONE
            }
            documentAdapter =
                CoreDocumentAdapter(
                    source,
                    true,
                    findNavController(),
                    requireContext()
                )
            binding.list.adapter = documentAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager
            // The count check ensures the divider is added only once, even though the adapter is
            // replaced on every call.
            if (binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(
                DividerItemDecoration(
                    binding.list.context,
                    linearLayoutManager!!.orientation
                )
            )
        }
    }
}
