/*
 * Fragment versions of the Activity helpers. openUrl starts an ACTION_VIEW intent for the Uri and,
 * on failure, shows a dialog offering to copy the address. hideKeyboard forwards to the
 * Activity-level function.
 */
package dk.taltatix.beboerapp.extensions

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import dk.taltatix.beboerapp.R

fun Fragment.openUrl(uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
        startActivity(intent)
    } catch (e: Exception) {
        print(e)
        // The builder takes the fragment's context, which is null when the fragment is not
        // attached.
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(R.string.could_not_open_url)
        alertDialog.setMessage(uri.toString())
        alertDialog.setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
        }
        alertDialog.setNeutralButton(R.string.copy_url) { _: DialogInterface, _: Int ->
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newUri(context?.contentResolver, "Hjemmeside", uri)
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
            }

        }
        alertDialog.create().show()
    }
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no activity.
    activity?.let { hideKeyboard(it) }
}
