/*
 * Shows a frameless login-help dialog whose title, text and two link buttons come from the
 * anonymous settings held by the activity-scoped LoginViewModel. When the view is created, it
 * observes those settings and the fetching flag. It fills the view at once if settings are already
 * present, or starts a fetch when none is running. Each change of the fetching flag updates the
 * progress indicator and, through the failure message, swaps the content for an error title.
 */
package dk.taltatix.beboerapp.ui.login

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentLoginHelpBinding
import dk.taltatix.beboerapp.extensions.openUrl

class LoginHelpFragment : DialogFragment() {
    @Suppress("ktlint:standard:backing-property-naming")
    private var _binding: FragmentLoginHelpBinding? = null

    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView onward.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so settings loaded by other screens are reused here and outlive this
     * dialog.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLoginHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_AppCompat_Dialog)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.anonymousSettings.observe(viewLifecycleOwner) { anonymousSettings ->
            if (anonymousSettings != null) {
                setupView()
            }
        }
        viewModel.isFetchingSettings.observe(viewLifecycleOwner) {
            updateVisibility()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // A fetch starts only when isFetchingSettings is exactly false; a null value (never set)
        // starts none.
        if (viewModel.anonymousSettings.value != null) {
            setupView()
        } else if (viewModel.isFetchingSettings.value == false) {
            viewModel.getAnonymousSettings(requireActivity())
        }
    }

    private fun setupView() {
        binding.title.text = viewModel.anonymousSettings.value?.login?.messageHeader
        binding.content.text = viewModel.anonymousSettings.value?.login?.messageContent
        binding.helpButton.text = viewModel.anonymousSettings.value?.login?.helpButtonText
        binding.appButton.text = viewModel.anonymousSettings.value?.login?.siteButtonText
        binding.helpButton.setOnClickListener {
            // The link is read when the button is clicked, so settings replaced after setupView
            // are still used.
            openUrl(Uri.parse(viewModel.anonymousSettings.value?.login?.helpLink))
        }
        binding.appButton.setOnClickListener {
            openUrl(Uri.parse(viewModel.anonymousSettings.value?.login?.siteLink))
        }
    }

    private fun updateVisibility() {
        // A null flag counts as not fetching.
        val isFetching = viewModel.isFetchingSettings.value == true
        val failedMessage = viewModel.failedSettingsMessage.value
        val hasError = !failedMessage.isNullOrBlank()

        binding.progress.visibility = if (isFetching) View.VISIBLE else View.GONE
        // The error case wins over the fetching state: with isFetching true and message "X", the
        // progress shows alongside title "X", while the buttons and content stay INVISIBLE and
        // keep their layout space.
        if (hasError) {
            binding.appButton.visibility = View.INVISIBLE
            binding.helpButton.visibility = View.INVISIBLE
            binding.content.visibility = View.INVISIBLE
            binding.title.visibility = View.VISIBLE
            binding.title.text = viewModel.failedSettingsMessage.value
        } else {
            binding.appButton.visibility = if (isFetching) View.GONE else View.VISIBLE
            binding.helpButton.visibility = if (isFetching) View.GONE else View.VISIBLE
            binding.title.visibility = if (isFetching) View.GONE else View.VISIBLE
            binding.content.visibility = if (isFetching) View.GONE else View.VISIBLE
        }
    }
}
