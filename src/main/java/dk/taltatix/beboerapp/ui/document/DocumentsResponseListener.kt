package dk.taltatix.beboerapp.ui.document

import android.app.Activity
import android.util.Log
import dk.taltatix.beboerapp.utils.CoreApiService

/**
 * Hands an answer to the documents screens on the UI thread: the result, or null when the request
 * failed.
 */
class DocumentsResponseListener<T>(
    private val activity: Activity,
    private val onResult: (T?) -> Unit
) : CoreApiService.OnResponseListener<T> {

    override fun onSuccess(result: T) {
        activity.runOnUiThread { onResult(result) }
    }

    override fun onError(message: String) {
        Log.w("DocumentsViewModel", "Failed retrieving documents: $message")
        activity.runOnUiThread { onResult(null) }
    }

    override fun onFailed(message: String) = onError(message)
}
