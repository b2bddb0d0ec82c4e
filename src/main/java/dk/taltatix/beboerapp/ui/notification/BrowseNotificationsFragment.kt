/*
 * Shows the notifications held by an activity-scoped view model in a list with swipe-to-refresh.
 * onViewCreated subscribes to the list and the refresh flag, then either asks the view model to
 * fetch (when no list is held yet) or builds the list at once from the held value. Every new list
 * replaces the adapter and layout manager, while the refresh flag drives the spinner and the
 * failure label.
 */
package dk.taltatix.beboerapp.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.NotificationAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseNotificationsBinding
import dk.taltatix.beboerapp.models.notifications.Notification

class BrowseNotificationsFragment : Fragment() {
    private var _binding: FragmentBrowseNotificationsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so a list fetched earlier is still held when this view is created
     * again.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()
    private lateinit var notificationAdapter: NotificationAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowseNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribe to changes in notifications.
        viewModel.notifications.observe(viewLifecycleOwner) { updatedList ->
            updatedList?.let {
                // A new ArrayList is passed so the adapter gets its own copy of the list.
                setupAdapterForList(ArrayList(updatedList))
            }
        }
        // The failure text is read inside this observer, so it must be set before the refresh flag
        // changes for a new message to be seen.
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.refreshView.isRefreshing = it

            // Show the failure message only when there is nothing listed.
            binding.empty.visibility = if (
                (!this::notificationAdapter.isInitialized ||
                notificationAdapter.notifications.isEmpty()) &&
                !viewModel.failedMessage.value.isNullOrEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // After a success failedMessage is empty, so the label is hidden and blank; after a
            // failure with nothing listed it is shown with the message.
            binding.empty.text = viewModel.failedMessage.value
        }

        // Set up swipe-to-refresh gesture.
        binding.refreshView.setOnRefreshListener {
            viewModel.getNotifications(requireActivity())
        }

        // Fetch notifications if we do not have them already.
        if (viewModel.notifications.value == null) {
            viewModel.getNotifications(requireActivity())
        } else {
            setupAdapterForList(ArrayList(viewModel.notifications.value!!))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.notifications.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
    }

    private fun setupAdapterForList(notifications: ArrayList<Notification>) {
        requireActivity().runOnUiThread {
            notificationAdapter = NotificationAdapter(notifications, findNavController())
            binding.list.adapter = notificationAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager

            // The RecyclerView keeps its decorations across calls, so this check stops another
            // divider being added each time the list changes.
            if (binding.list.itemDecorationCount == 0) {
                binding.list.addItemDecoration(
                    DividerItemDecoration(
                        binding.list.context,
                        linearLayoutManager.orientation
                    )
                )
            }
        }
    }
}
