/*
 * Displays one message, passed as a serialized "model" argument, and reports it as read. When the
 * view is created, it sets the action bar title through the shared view model; fills in the sender
 * (when settings allow), date, title and body; then calls markAsRead. A successful mark clears the
 * cached badge count and sets isRead on the matching entry of the shared list. It then reassigns
 * that list so the browse fragment and MemoryCache both see the change. Failed or errored requests
 * are ignored.
 */
package dk.taltatix.beboerapp.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentViewMessageBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.MessageOverviewItemModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class ViewMessageFragment : Fragment() {

    private val viewModel: BrowseMessagesViewModel by activityViewModels()

    private var _binding: FragmentViewMessageBinding? = null
    /**
     * Set only from the "model" argument. If that argument is missing, reading model in
     * onViewCreated throws.
     */
    private lateinit var model: MessageOverviewItemModel

    private val binding get() = _binding!!



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewMessageBinding.inflate(inflater, container, false)

        this.arguments?.getSerializable("model")?.let {
            this.model = it as MessageOverviewItemModel
        }

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before setNavbarTitle so the title set below reaches the action bar once the
        // view is started.
        viewModel.currentMessageTitle.observe(viewLifecycleOwner) {title ->
            (activity as AppCompatActivity).supportActionBar?.title = title
        }
        viewModel.setNavbarTitle(model)

        // When showSender is false, the sender view keeps whatever its layout defines.
        if (UserSession.instance.settings.messageSettings.showSender) {
            binding.sender.text = model.senderName
        }

        // The quoted parts of the pattern are literal text placed around the abbreviated weekday,
        // the day-month-two-digit-year date, and the 24-hour time.
        binding.date.text = DateHelper.formatDate(model.timestamp, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")
        binding.title.text = model.title
        binding.description.text = model.text

        markAsRead()
    }

    private fun markAsRead() {
        // Messages already marked read send no request.
        if (!model.isRead) {
            AppService.instance.markMessageAsRead(
                UserSession.instance.authenticationResult.jwt,
                model.messageId,
                object : ApiService.OnResponseListener<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        // Drops the cached badge count after this message's read state changes.
                        MemoryCache.instance.messagesBadgeCount = null

                        // If the fragment is no longer attached, activity is null and the list
                        // update is skipped.
                        activity?.runOnUiThread {
                            // Matches the entry by id rather than by object reference.
                            viewModel.sentMessageContentsModel.value?.let { list ->
                                val i: Int = list
                                    .indexOfFirst { it.id == this@ViewMessageFragment.model.id }

                                if (i != -1) {
                                    // Changes the item in place. Reassigning the same list on the
                                    // next line is what makes LiveData notify the browse
                                    // fragment's observer.
                                    list[i].isRead = true
                                    viewModel.sentMessageContentsModel.value = list
                                    MemoryCache.instance.sentMessageContentsModel = list
                                }
                            }
                        }
                    }

                    // On failure, the message simply stays unread locally.
                    override fun onFailed(message: String) {
                    }

                    override fun onError(message: String) {
                    }
                }
            )
        }
    }
}
