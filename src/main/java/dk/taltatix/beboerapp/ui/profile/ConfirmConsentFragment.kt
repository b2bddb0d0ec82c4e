package dk.taltatix.beboerapp.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentConfirmConsentBinding
import dk.taltatix.beboerapp.utils.UserSession

class ConfirmConsentFragment : DialogFragment() {
    /** The fragment that shows this dialog on its child fragment manager. */
    private val onConfirmClickListener get() = parentFragment as? OnClickListener
    private var _binding: FragmentConfirmConsentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmConsentBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Style the fragment.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.ThemeOverlay_AppCompat_Dialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the text.
        binding.content.text = UserSession.getInstance().settings!!.profileSettings!!.emailConsentText

        // Make the ok button disabled.
        binding.ok.isClickable = false
        // Alpha mirrors clickability: 1 when enabled, 0.5 when dimmed.
        binding.ok.alpha = if (binding.ok.isClickable) 1f else 0.5f

        // Listen for clicks on the aware checkbox.
        binding.checkbox.setOnClickListener {
            // Runs on every click, so unticking the checkbox disables the button again.
            binding.ok.isClickable = binding.checkbox.isChecked
            binding.ok.alpha = if (binding.ok.isClickable) 1f else 0.5f
        }

        // Add on click listener for cancel button.
        binding.cancel.setOnClickListener { dismiss() }

        // Add on click listener for ok button.
        binding.ok.setOnClickListener {
            // Confirmation happens only while the checkbox is ticked, whatever the button's
            // clickable state.
            if (binding.checkbox.isChecked) {
                // Called before dismiss; with a null listener the dialog just closes.
                onConfirmClickListener?.onOkClicked()
                dismiss()
            }
        }
    }

    interface OnClickListener {
        fun onOkClicked()
    }

}
