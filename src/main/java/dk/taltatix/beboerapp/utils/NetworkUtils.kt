/*
 * Answers true only when an active network exists and is connected; with no active network the
 * safe call gives null, which is not equal to true.
 */
package dk.taltatix.beboerapp.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    fun isConnectedToNetwork(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
