/*
 * Shows the sent-messages list held by the activity-scoped BrowseMessagesViewModel and builds a
 * new MessageAdapter each time that list is rendered. When the view is created, it asks the view
 * model to fetch if there is no list yet; otherwise it renders the existing list straight away.
 * Pull-to-refresh triggers the same fetch. The isRefreshing observer drives the spinner and
 * decides whether the failure text is shown, and both observers are tied to the view lifecycle.
 */
package dk.taltatix.beboerapp.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.MessageAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseMessagesBinding
import dk.taltatix.beboerapp.models.MessageOverviewItemModel

class BrowseMessagesFragment : Fragment() {
    /**
     * Shared with ViewMessageFragment through the activity scope, so read-state changes made there
     * reach this list's observer.
     */
    private val viewModel: BrowseMessagesViewModel by activityViewModels()
    private var _binding: FragmentBrowseMessagesBinding? = null
    private var messageAdapter: MessageAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowseMessagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wraps the emitted list in a new ArrayList, so the adapter gets its own list object while
        // still sharing the same item objects.
        viewModel.sentMessageContentsModel.observe(viewLifecycleOwner) {
            if (it != null) {
                setupAdapterForList(ArrayList(it))
            }
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.refreshView.isRefreshing = it

            // The empty text shows only when the adapter has no messages and failedMessage is
            // non-empty. For example, a failed first load with no cached list shows it, but a
            // failed refresh over a visible list does not.
            binding.empty.visibility = when {
                    messageAdapter?.messages?.isNotEmpty() == true -> View.GONE
                    else -> if (viewModel.failedMessage.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            binding.empty.text = viewModel.failedMessage.value
        }
        binding.refreshView.setOnRefreshListener {
            viewModel.getSentMessageContents(requireActivity())
        }
        // Null means neither MemoryCache nor an earlier fetch has supplied a list.
        if (viewModel.sentMessageContentsModel.value == null) {
            viewModel.getSentMessageContents(requireActivity())
        } else {
            setupAdapterForList(
                ArrayList(viewModel.sentMessageContentsModel.value!!)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.sentMessageContentsModel.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
    }
    private fun setupAdapterForList(items: ArrayList<MessageOverviewItemModel>){
        requireActivity().runOnUiThread {
            val nav = findNavController()
            messageAdapter = MessageAdapter(items, nav)
            binding.list.adapter = messageAdapter

            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager

            // Item decorations stay on the RecyclerView when the adapter is replaced, so this
            // check stops a second divider from being stacked on each rebuild.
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
