/*
 * Lists the contact groups held by the activity-scoped ContactsViewModel. On view creation it
 * observes contactGroups and isRefreshing. It fetches contacts only when no groups are cached;
 * otherwise it renders the cached groups at once. setupAdapterForList then picks the layout. A
 * single group shows its contacts directly, hides the info view and disables pull-to-refresh.
 * Several groups are shown through ContactGroupAdapter, which receives the NavController to open a
 * group. As IContactSheetHandler, the fragment opens a bottom sheet for a chosen contact.
 */
package dk.taltatix.beboerapp.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.ContactAdapter
import dk.taltatix.beboerapp.adapters.ContactGroupAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseContactGroupsBinding
import dk.taltatix.beboerapp.models.IContactSheetHandler
import dk.taltatix.beboerapp.models.contact.Contact
import dk.taltatix.beboerapp.models.contact.ContactGroup

class BrowseContactGroupsFragment : Fragment(), IContactSheetHandler {
    /**
     * Being scoped to the activity, the fetched groups outlive this fragment's view, so coming
     * back does not refetch them.
     */
    private val viewModel: ContactsViewModel by activityViewModels()

    private var _binding: FragmentBrowseContactGroupsBinding? = null

    /**
     * Throws if used before onCreateView has inflated the binding.
     */
    private val binding get() = _binding!!

    private var linearLayoutManager: LinearLayoutManager? = null
    private var adapter: ContactGroupAdapter? = null
    private var singleAdapter: ContactAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBrowseContactGroupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.contactGroups.observe(this.viewLifecycleOwner) {
            if(it != null) {
                // The list is copied into an ArrayList because setupAdapterForList takes one; this
                // runs again on every update of contactGroups.
                val source = ArrayList(it)
                setupAdapterForList(source)
            }
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.refreshView.isRefreshing = it
            // Since && binds tighter than ||, the empty text shows only when the group adapter is
            // null or empty and a failure message exists. With three groups loaded it stays
            // hidden; with no adapter and a non-empty message it shows.
            binding.empty.visibility = if(adapter != null && adapter!!.source.isNotEmpty() || viewModel.failedMessage.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.empty.text = viewModel.failedMessage.value
        }

        binding.refreshView.setOnRefreshListener {
            viewModel.getContacts(requireActivity())
        }

        // Fetches only on first load; the refresh listener above is the path for a forced reload.
        if(viewModel.contactGroups.value == null) {
            viewModel.getContacts(requireActivity())
        }
        else {
            val source = ArrayList(viewModel.contactGroups.value!!)
            setupAdapterForList(source)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.contactGroups.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
    }

    /**
     * Build recycler view list
     */
    private fun setupAdapterForList(source: ArrayList<ContactGroup>){
        // If the fragment is detached, activity is null and nothing is rebuilt; on the UI thread
        // the block runs at once.
        activity?.runOnUiThread {
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager

            // With exactly one group, the list skips the group level and shows that group's
            // contacts.
            if(source.size == 1) {
                singleAdapter = ContactAdapter(source.first(), this)
                binding.list.adapter = singleAdapter
                binding.info.visibility = View.GONE
                binding.refreshView.isEnabled = false
            }
            else {
                val navController = findNavController()
                adapter = ContactGroupAdapter(source, navController)
                binding.list.adapter = adapter

                // This guard keeps repeated rebuilds from stacking one divider on top of another.
                if(binding.list.itemDecorationCount == 0) {
                    binding.list.addItemDecoration(
                        DividerItemDecoration(
                            binding.list.context,
                            linearLayoutManager!!.orientation
                        )
                    )
                }
            }
        }
    }

    override fun showContactSheet(contact: Contact, isMainContact: Boolean) {
        val contactSheet = ContactBottomSheetFragment(contact, isMainContact)
        contactSheet.show(requireActivity().supportFragmentManager, contactSheet.tag)
    }
}
