/*
 * Shows a task's comments in a list and lets the user post a new one. It observes the task held in
 * the activity-scoped ViewTaskViewModel and rebuilds the adapter each time that task changes. The
 * send button's tint follows whether the input is empty. A send goes through CoreAppService, and
 * on success the text is handed to the view model, the field is cleared and the list scrolls to
 * its last item. Focusing the input hides the tab strip through the view model's showViewPager
 * flag, and clearing focus, which sending and touching the list both do, brings it back.
 */
package dk.taltatix.beboerapp.ui.tasks.viewtask

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.CommentsAdapter
import dk.taltatix.beboerapp.databinding.FragmentViewtaskCommentsBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService

class ViewTaskCommentsFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment sees the same task that ViewTaskFragment fetches.
     */
    private val viewModel: ViewTaskViewModel by activityViewModels()
    private var _binding: FragmentViewtaskCommentsBinding? = null
    private val binding get() = _binding!!
    private lateinit var commentsAdapter: CommentsAdapter
    /**
     * Blocks a second send while a request is pending, and is written only by setSendingStatus.
     */
    private var isSendingComment = false
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentViewtaskCommentsBinding.inflate(inflater, container, false)

        viewModel.task.observe(viewLifecycleOwner) {
            setupComments(it)
        }

        binding.inputfield.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The isSendActive check means the tint changes once when text first appears, not
                // on every keystroke that follows.
                if (binding.inputfield.text.length > 0 && !isSendActive) animateSendActive()
                else if (binding.inputfield.text.isEmpty()) animateSendInactive()
            }
        })
        return binding.root
    }

    /**
     * Records the current tint, so afterTextChanged knows whether the active colour is already
     * applied.
     */
    private var isSendActive = false
    private fun animateSendActive() {
        ImageViewCompat.setImageTintList(binding.sendbutton, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.chatSendButtonActiveColor)))
        isSendActive = true
    }

    private fun animateSendInactive() {
        ImageViewCompat.setImageTintList(binding.sendbutton, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.chatSendButtonInactiveColor)))
        isSendActive = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sendbutton.setOnClickListener {
            // Input made only of whitespace is ignored, and a click while a request is in flight
            // does nothing.
            if (!binding.inputfield.text.isBlank() && !isSendingComment) {
                sendComment()
                hideKeyboard()
                binding.inputfield.clearFocus()
            }
        }

        binding.inputfield.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.setShowViewPager(false)
                scrollToBottomOfList()
            } else {
                viewModel.setShowViewPager(true)
            }
        }
    }

    private fun sendComment() {
        setSendingStatus(true)

        // The text is trimmed before it is sent, and the !! assumes the task has already loaded
        // into the view model.
        CoreAppService.instance.addCommentToTask(viewModel.task.value!!.taskId, binding.inputfield.text.trim().toString(), object : CoreApiService.OnEmptyResponseListener {
            override fun onSuccess() {
                // The response callback can run off the main thread, so view updates are posted to
                // the UI thread. Once the user has left, there is nothing to update.
                activity?.runOnUiThread {
                    // The list entry is built from the field's untrimmed text as it is when this
                    // runs, not from the trimmed text that was sent.
                    addCommentToList(binding.inputfield.text.toString())
                    binding.inputfield.text = null
                    setSendingStatus(false)
                    scrollToBottomOfList()
                }
            }

            // On failure or error only the input is re-enabled, and the typed text stays in the
            // field so it can be sent again.
            override fun onFailed(message: String) {
                setSendingStatus(false)
            }

            override fun onError(message: String) {
                setSendingStatus(false)
            }
        })
    }

    private fun setSendingStatus(status: Boolean) {
        // The flag is set right away, on the calling thread. Only the view changes are deferred to
        // the UI thread, and dropped once the user has left.
        isSendingComment = status

        // While sending, a spinner takes the send button's place and the field is disabled.
        activity?.runOnUiThread {
            if (status) {
                binding.loadingspinner.visibility = View.VISIBLE
                binding.sendbutton.visibility = View.GONE
                binding.inputfield.isEnabled = false
            } else {
                binding.loadingspinner.visibility = View.GONE
                binding.sendbutton.visibility = View.VISIBLE
                binding.inputfield.isEnabled = true
            }
        }
    }

    private fun addCommentToList(comment: String) {
        viewModel.addNewComment(comment, requireActivity())
    }

    private fun setupComments(task: FullTaskModel?) {
        // When the task or its comment list is null, the spinner and the list are left as they
        // are.
        if (task?.comments == null) return

        binding.loadingspinner.visibility = View.GONE
        commentsAdapter = CommentsAdapter(requireContext(), task.comments)
        binding.list.adapter = commentsAdapter
        linearLayoutManager = LinearLayoutManager(context)
        // stackFromEnd anchors the list at its last items, so a short comment thread sits just
        // above the input.
        linearLayoutManager.stackFromEnd = true
        binding.list.layoutManager = linearLayoutManager

        // Touching the list dismisses the keyboard and brings the tabs back
        binding.list.setOnTouchListener { _, _ ->
            hideKeyboard()
            binding.inputfield.clearFocus()
            viewModel.setShowViewPager(true)
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            return@setOnTouchListener false
        }

        scrollToBottomOfList()
    }

    private fun scrollToBottomOfList() {
        if (viewModel.task.value == null) return
        // For a task with 5 comments this scrolls to index 4, and an empty list is skipped because
        // its last index would be -1.
        if (viewModel.task.value!!.comments.size > 0) binding.list.smoothScrollToPosition(viewModel.task.value!!.comments.size - 1)
    }
}
