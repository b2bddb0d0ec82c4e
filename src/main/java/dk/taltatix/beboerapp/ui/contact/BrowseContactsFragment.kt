/*
 * Shows the contacts of one ContactGroup, passed in as the serializable "model" argument, through
 * ContactAdapter. Choosing a contact opens a ContactBottomSheetFragment.
 */
package dk.taltatix.beboerapp.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.ContactAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseContactsBinding
import dk.taltatix.beboerapp.models.IContactSheetHandler
import dk.taltatix.beboerapp.models.contact.Contact
import dk.taltatix.beboerapp.models.contact.ContactGroup

class BrowseContactsFragment : Fragment(), IContactSheetHandler {
    private var _binding: FragmentBrowseContactsBinding? = null

    private val binding get() = _binding!!

    private var model: ContactGroup? = null

    private var linearLayoutManager: LinearLayoutManager? = null
    private var adapter: ContactAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBrowseContactsBinding.inflate(inflater, container, false)
        // With no "model" argument, model stays null and the list is left without an adapter; a
        // value of another type throws ClassCastException here.
        val serializable = arguments?.getSerializable("model")
        if (serializable != null) {
            model = serializable as ContactGroup
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and layout manager are attached only when a group was supplied.
        model?.let {
            adapter = ContactAdapter(it, this)
            binding.list.adapter = adapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the destroyed view; any later binding access throws until
        // onCreateView runs again.
        _binding = null
    }

    override fun showContactSheet(contact: Contact, isMainContact: Boolean) {
        val contactSheet = ContactBottomSheetFragment(contact, isMainContact)
        contactSheet.show(requireActivity().supportFragmentManager, contactSheet.tag)
    }
}
