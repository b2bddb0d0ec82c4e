/*
 * A modal dialog that shows progress while a task is being created and refuses the plain dismiss()
 * until a result has been set. setResult fades the progress bar out and the icon in, sets the text
 * and reveals an OK button that closes the dialog. dismiss(true) closes it at any time. setResult
 * needs the binding from onCreate, so it must only be called after the dialog has been shown.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.DialogCreatingTaskBinding

class CreatingTaskDialog(context: Context): Dialog(context) {
    /**
     * Set only by setResult and never reset. It gates the no-argument dismiss().
     */
    private var hasResult : Boolean = false

    private var _binding: DialogCreatingTaskBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogCreatingTaskBinding.inflate(LayoutInflater.from(context))
        // Must come before setContentView, which requests the window content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
    }

    fun setResult(title: String, info: String, wasSuccess: Boolean){
        hasResult = true
        if(title.isNotBlank()){
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        }
        else
            binding.title.visibility = View.GONE

        // On failure the icon becomes an exclamation mark.
        if(!wasSuccess)
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_exclamation_circle))
        binding.info.text = info

        binding.progressBar.animate().alpha(0f)
        binding.imageView.animate().alpha(1f)
        binding.okButton.visibility = View.VISIBLE
        // Calls the base dismiss directly, so the hasResult check in the override is bypassed.
        binding.okButton.setOnClickListener { super.dismiss() }
    }

    fun dismiss(force: Boolean){
        if(force)
            super.dismiss()
    }

    /**
     * Any call to the plain dismiss() is ignored until a result exists.
     */
    override fun dismiss(){
        if(hasResult)
            super.dismiss()
    }

}
