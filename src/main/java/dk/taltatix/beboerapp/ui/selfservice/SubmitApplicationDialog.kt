/*
 * Shows a modal dialog while an application is being submitted. It displays a progress indicator
 * and optional info text until setResult switches it to the outcome, with an icon and an OK
 * button. The plain dismiss() does nothing until a result is set. dismiss(true) closes the dialog
 * at any time.
 */
package dk.taltatix.beboerapp.ui.selfservice

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.DialogSelfserviceSubmitapplicationBinding

class SubmitApplicationDialog(context: Context, private val infoText: String? = null) : Dialog(context) {

    private var _binding: DialogSelfserviceSubmitapplicationBinding? = null
    private val binding get() = _binding!!

    /**
     * Set to true in setResult and never set back to false, so once a result has been shown,
     * dismiss() always closes the dialog.
     */
    private var hasResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogSelfserviceSubmitapplicationBinding.inflate(LayoutInflater.from(context))

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        // A null infoText keeps the info text from the layout.
        if (infoText != null) binding.info.text = infoText
    }

    /**
     * Only valid after onCreate has run, because the binding is null before the dialog is shown.
     */
    fun setResult(title: String, info: String, wasSuccess: Boolean) {
        hasResult = true

        if (title.isNotBlank()) {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        }
        else {
            binding.title.visibility = View.GONE
        }

        binding.info.text = info

        // Only a failure changes the icon; a success keeps the image from the layout.
        if (!wasSuccess) {
            binding.imageView.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_exclamation_circle)
            )
        }

        binding.progressBar.animate().alpha(0.0f)
        binding.imageView.animate().alpha(1.0f)
        binding.okButton.visibility = View.VISIBLE

        // Calls the base dismiss directly, so the OK button closes the dialog without the
        // hasResult check.
        binding.okButton.setOnClickListener { super.dismiss() }

    }

    /**
     * With force set to false this does nothing.
     */
    fun dismiss(force: Boolean) {
        if (force) {
            super.dismiss()
        }
    }

    override fun dismiss() {
        if (hasResult) super.dismiss()
    }

}
