/*
 * Loads the drawer's three badge counts and keeps the biometric log-in settings in step. Each
 * count request runs on its own. On success it writes the memory cache first, then posts to its
 * LiveData, so both hold the same number. Errors and failures are only logged and leave the last
 * value in place. The model also checks whether weak biometrics can be used, and flips the saved
 * login's remember-credentials flag off the main thread.
 */
package dk.taltatix.beboerapp.ui.main

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.Room
import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class MainViewModel : ViewModel() {
    val tasksBadgeCount = MutableLiveData<Int>()
    val messagesBadgeCount = MutableLiveData<Int>()
    val selfserviceBadgeCount = MutableLiveData<Int>()
    val isAwaitingFingerprintEnrolling = MutableLiveData<Boolean>()

    /** Fetches the drawer's badge counts and keeps them in the memory cache. */
    fun getBadgeCount(activity: Activity) {
        // With no initialized session there is no JWT to send, so no request is made and the
        // counts keep their last values.
        if (!UserSession.getInstance().isInitialized) return
        val jwt = UserSession.getInstance().authenticationResult.jwt

        AppService.instance.getTasksBadgeCount(jwt, BadgeListener("tasks") {
            MemoryCache.getInstance().tasksBadgeCount = it
            // postValue rather than setValue, since it may be called from any thread.
            tasksBadgeCount.postValue(it)
        })
        AppService.instance.getMessagesBadgeCount(jwt, BadgeListener("messages") {
            MemoryCache.getInstance().messagesBadgeCount = it
            messagesBadgeCount.postValue(it)
        })
        // Self service has no count of its own: it is the tenant's unread applications.
        CoreAppService.instance.getTenantApplications(object : CoreApiService.OnResponseListener<ApplicationListModel> {
            override fun onSuccess(result: ApplicationListModel) {
                // Counts the applications not yet read: five applications of which two are read
                // give a badge of 3.
                val unread = result.count { !it.isRead }
                MemoryCache.getInstance().selfserviceBadgeCount = unread
                selfserviceBadgeCount.postValue(unread)
            }

            override fun onError(message: String) {
                Log.w("MainViewModel", "Error retrieving self service count: $message")
            }

            override fun onFailed(message: String) {
                Log.w("MainViewModel", "Failed retrieving self service count: $message")
            }
        })
    }

    fun checkIfFingerprintIsEnrolled(context: Context): Boolean {
        // True only when a weak-class biometric can be used now, with hardware present and
        // something enrolled. Every other status, such as nothing enrolled, gives false.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /** Sets whether the saved login keeps its credentials. */
    fun updateRememberCredentials(context: Context, remember: Boolean) {
        // Room refuses database work on the main thread by default, so the read and update run on
        // a new thread, and the call returns before the flag is written.
        Thread {
            val dao = Room.databaseBuilder(context, AuthDatabase::class.java, "auth_db").build().authenticationResultDao()
            // With no saved login, load returns null and nothing is written.
            dao.load()?.let {
                it.rememberCredentials = remember
                dao.update(it)
            }
        }.start()
    }

    /**
     * Passes one badge request's success to onCount. name only labels the error and failure log
     * lines, and those leave every count unchanged.
     */
    private class BadgeListener(private val name: String, private val onCount: (Int) -> Unit) : ApiService.OnResponseListener<Int> {
        override fun onSuccess(result: Int) = onCount(result)

        override fun onError(message: String) {
            Log.w("MainViewModel", "Error retrieving $name count: $message")
        }

        override fun onFailed(message: String) {
            Log.w("MainViewModel", "Failed retrieving $name count: $message")
        }
    }
}
