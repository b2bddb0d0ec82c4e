package dk.taltatix.beboerapp.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

class NemIdHelper {
    companion object {
        /** Whether an app on the device opens NemID links, so the web client may hand over to it. */
        fun canDeeplink(context: Context): Boolean {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("nemid://"))
            return intent.resolveActivity(context.packageManager) != null
        }
    }
}
