/*
 * A progress-then-result dialog for submitting a complaint: update changes the title and info text
 * while all action buttons stay hidden, and setResult records the outcome, stores the listener,
 * shows either the try-again/accept pair or the single OK button, swaps the icon on failure and
 * fades the progress bar into the image. The views only exist once onCreate has set the layout, so
 * update and setResult need the dialog to have been created first. A plain dismiss is ignored
 * until setResult has run, while dismiss(true) closes it at any time.
 */
package dk.taltatix.beboerapp.ui.selfservice.complaints

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar

import dk.taltatix.beboerapp.R

/**
 * A non-null infoText replaces the info text when the dialog is created; null keeps the layout's
 * own text.
 */
class SubmitComplaintDialog(context: Context, private val infoText: String? = null) : Dialog(context) {

    interface OnClickListener {
        fun onTryAgain()
        fun onAccept()
    }

    /**
     * Gates the overridden dismiss; setResult sets it and nothing here resets it.
     */
    private var hasResult: Boolean = false
    private var listener: OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_selfservice_submitcomplaint)

        if (infoText != null) {
            findViewById<TextView>(R.id.info).text = infoText
        }

        // Both action buttons start hidden; only setResult with showButtons = true reveals them.
        findViewById<Button>(R.id.tryAgainButton).visibility = View.GONE
        findViewById<Button>(R.id.acceptButton).visibility = View.GONE

        findViewById<Button>(R.id.tryAgainButton).setOnClickListener {
            listener?.onTryAgain()
        }

        findViewById<Button>(R.id.acceptButton).setOnClickListener {
            listener?.onAccept()
        }
    }

    fun update(title: String, info: String) {
        findViewById<Button>(R.id.tryAgainButton).visibility = View.GONE
        findViewById<Button>(R.id.acceptButton).visibility = View.GONE

        // A blank title hides the title view instead of leaving an empty line.
        if (title.isNotBlank()) {
            findViewById<TextView>(R.id.title).text = title
            findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.title).visibility = View.GONE
        }

        findViewById<TextView>(R.id.info).text = info
    }

    fun setResult(title: String, info: String, wasSuccess: Boolean, showButtons : Boolean = false, listener: OnClickListener? = null) {
        hasResult = true
        // Passing no listener clears any listener from an earlier call, so the buttons then do
        // nothing.
        this.listener = listener

        findViewById<Button>(R.id.tryAgainButton).visibility = if(showButtons) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.acceptButton).visibility = if(showButtons) View.VISIBLE else View.GONE

        if (title.isNotBlank()) {
            findViewById<TextView>(R.id.title).text = title
            findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.title).visibility = View.GONE
        }

        findViewById<TextView>(R.id.info).text = info

        // Success keeps whatever image is already shown; only failure swaps in the exclamation
        // icon.
        if (!wasSuccess) {
            findViewById<AppCompatImageView>(R.id.imageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_exclamation_circle))
        }

        findViewById<ContentLoadingProgressBar>(R.id.progressBar).animate().alpha(0.0f)
        findViewById<AppCompatImageView>(R.id.imageView).animate().alpha(1.0f)
        // The OK button and the action pair are exclusive: showButtons = true shows the pair and
        // hides OK.
        findViewById<Button>(R.id.ok_button).visibility = if(showButtons) View.GONE else View.VISIBLE
        findViewById<Button>(R.id.ok_button).setOnClickListener {
            // Calls Dialog's own dismiss, going around the hasResult check in the override.
            super.dismiss()
        }
    }

    fun dismiss(force: Boolean) {
        // With force = false nothing happens.
        if (force) super.dismiss()
    }

    // The dialog can only be dismissed normally once a result has been set
    override fun dismiss() {
        // Dialog's cancel path also ends in dismiss, so back presses before a result leave the
        // dialog open.
        if (hasResult) super.dismiss()
    }
}
