/*
 * Lists the documents of one document group, with pull-to-refresh and a request for more documents
 * when the list is scrolled to its bottom. The group id and name come from the fragment arguments.
 * Documents, refresh state, failure message and title are observed from the activity-scoped
 * DocumentsViewModel, so they are shared with other fragments of the same activity. The adapter is
 * created once per view, from the view model's cached documents if it already holds some, and
 * later emissions only replace its source.
 */
package dk.taltatix.beboerapp.ui.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.CoreDocumentAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseDocumentgroupDocumentsBinding
import dk.taltatix.beboerapp.models.core.documents.Document

class BrowseDocumentGroupDocumentsFragment : Fragment() {

    private var _binding: FragmentBrowseDocumentgroupDocumentsBinding? = null

    private val viewModel: DocumentsViewModel by activityViewModels()

    /**
     * These defaults stay in place when no arguments are given, so groupId 0 would then be sent to
     * the view model.
     */
    private var groupName : String = ""
    private var groupId : Int = 0

    private var documentAdapter : CoreDocumentAdapter? = null

    private lateinit var linearLayoutManager : LinearLayoutManager

    /**
     * Throws if used before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowseDocumentgroupDocumentsBinding.inflate(inflater, container, false)

        // Bundle.getInt returns 0 for a missing key, so groupId is overwritten whenever arguments
        // exist, even without a "groupId" entry.
        arguments?.getInt("groupId")?.let {
            groupId = it
        }
        arguments?.getString("groupName")?.let {
            groupName = it
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.selectedDocumentGroup.observe(viewLifecycleOwner) {
            // Null or empty emissions are skipped, so an empty result leaves the list already
            // shown.
            if(!it.isNullOrEmpty()) {
                updateList(it)
            }
        }
        viewModel.isRefreshingDocumentGroup().observe(viewLifecycleOwner) {
            binding.refreshView.isRefreshing = it
            // With no failure message, the "no documents" text and icon appear only when the
            // adapter exists and holds zero documents. With a message, the message text shows only
            // while the list is empty, and the icon's visibility is left unchanged.
            if(viewModel.failedMessage.value.isNullOrEmpty()) {
                if (documentAdapter?.documents?.isEmpty() == true) {
                    binding.empty.text = getString(R.string.no_documents)
                    binding.emptyIcon.visibility = View.VISIBLE
                    binding.empty.visibility = View.VISIBLE
                } else {
                    binding.empty.visibility = View.GONE
                    binding.emptyIcon.visibility = View.GONE
                }
            }
            else{
                binding.empty.visibility = if(documentAdapter?.documents.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.empty.text = viewModel.failedMessage.value
            }
        }

        viewModel.currentDocumentGroupName.observe(viewLifecycleOwner){
            (activity as AppCompatActivity).supportActionBar?.title = it
        }

        // This is called after the observers are registered, so the title update it causes reaches
        // the action bar.
        viewModel.setCurrentGroup(groupName, groupId)

        binding.refreshView.setOnRefreshListener {
            viewModel.getDocumentsForGroup(requireActivity(), groupId)
        }

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A false result means the list cannot scroll further down, so the next page is
                // requested. It starts at the current item count and asks for 25 items; with 25
                // documents shown, it asks for items from index 25. This fires on every
                // scroll-state change while at the bottom.
                if(!recyclerView.canScrollVertically(1)){
                    val startAt = if(documentAdapter?.documents.isNullOrEmpty()) 0 else documentAdapter?.itemCount
                    viewModel.getDocumentsForGroup(requireActivity(), groupId, startAt!!, 25)
                    Toast.makeText(requireActivity(), "Indlæser dokumenter", Toast.LENGTH_LONG).show()
                }
            }
        })

        // On the first visit, an empty adapter is set up and a fetch is started. Otherwise the
        // documents already held by the view model are shown without a new request.
        if(viewModel.selectedDocumentGroup.value.isNullOrEmpty())
        {
            setupAdapterForList(ArrayList())
            viewModel.getDocumentsForGroup(requireActivity(), groupId)
        }
        else{
            setupAdapterForList(viewModel.selectedDocumentGroup.value!!)
        }


    }

    private fun updateList(documents : List<Document>){
        // The work is posted to the UI thread, and nothing happens while the fragment has no
        // activity.
        activity?.runOnUiThread{
            documentAdapter!!.updateSource(documents)
        }
    }

    private fun setupAdapterForList(documents: List<Document>){
        activity?.runOnUiThread{
            documentAdapter = CoreDocumentAdapter(
                documents, false,
                findNavController(), requireContext())
            binding.list.adapter = documentAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager

            // This check keeps a second divider from being added when the adapter is set up again
            // on the same list.
            if(binding.list.itemDecorationCount == 0){
                val dividerItemDecoration = DividerItemDecoration(
                    binding.list.context,
                    linearLayoutManager.orientation
                )
                binding.list.addItemDecoration(dividerItemDecoration)
            }
        }
    }

}
