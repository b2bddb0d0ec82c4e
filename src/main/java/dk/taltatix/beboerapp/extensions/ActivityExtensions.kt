/*
 * Activity helpers for opening a link and hiding the soft keyboard. openUrl hands the Uri to
 * whichever app handles ACTION_VIEW. If starting it throws, it shows a dialog with the address and
 * a button that copies the address to the clipboard.
 */
package dk.taltatix.beboerapp.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import dk.taltatix.beboerapp.R

fun Activity.openUrl(uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
        startActivity(intent)
    } catch (e: Exception) {
        print(e)
        // Any exception from startActivity lands here, for example when no app can handle the Uri.
        // The dialog is then the only feedback the user gets.
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(R.string.could_not_open_url)
        alertDialog.setMessage(uri.toString())
        alertDialog.setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, i: Int ->
        }
        alertDialog.setNeutralButton(R.string.copy_url) { dialogInterface: DialogInterface, i: Int ->
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newUri(contentResolver, "Hjemmeside", uri)
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
            }

        }
        alertDialog.create().show()
    }
}

fun hideKeyboard(activity: Activity) {
    // Falls back to a new View when nothing has focus, so there is always a view whose window
    // token can be passed.
    val view = activity.currentFocus ?: View(activity)
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
