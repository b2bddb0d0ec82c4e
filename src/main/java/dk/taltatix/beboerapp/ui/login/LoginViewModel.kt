/*
 * Holds the login screen's state as LiveData and decides which login options to show. The
 * visibility getters and decideLogin compare fixed strings and the clickCount tally, so their
 * answers change only as clickCount grows. retrieveAuthEntity, getAnonymousSettings and
 * getNemIdSettings start background work. They report back through listener callbacks or by
 * posting to the LiveData fields the screen observes. getNemIdSettings fills the CPR dialog texts
 * from the server, or from string resources when the request fails.
 */
package dk.taltatix.beboerapp.ui.login

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.core.settings.AnonymousSettings
import dk.taltatix.beboerapp.models.nemid.NemIdSettings
import dk.taltatix.beboerapp.persistence.entities.AuthEntity
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : ViewModel() {

    /**
     * Stays null until a successful getAnonymousSettings response is posted.
     */
    val anonymousSettings = MutableLiveData<AnonymousSettings?>()
    val isFetchingSettings = MutableLiveData<Boolean>()
    /**
     * Not set in init, so it holds null until getAnonymousSettings posts an empty string or an
     * error message.
     */
    val failedSettingsMessage = MutableLiveData<String?>()
    val useNemIdTestEnvironment = MutableLiveData<Boolean>()
    val useTestDomain = MutableLiveData<Boolean>()
    val updateCprFailed = MutableLiveData<Boolean>()
    val showCprDialog = MutableLiveData<Boolean>()
    val loadingCprSettings = MutableLiveData<Boolean>()
    val cprDialogInformationText = MutableLiveData<String?>()
    val cprDialogAgreementText = MutableLiveData<String?>()
    val cprDialogFailMessage = MutableLiveData<String?>()
    val cprDialogFailMessageTitle = MutableLiveData<String?>()

    /**
     * decideLogin reads this with !!, so it must always hold a non-null value; init starts it at
     * 0.
     */
    val clickCount = MutableLiveData<Int>()

    /**
     * These use setValue rather than postValue, and LiveData allows setValue only on the main
     * thread, so the ViewModel must be created there. The dialog texts start as empty strings
     * rather than null.
     */
    init {
        anonymousSettings.value = null
        isFetchingSettings.value = false
        useNemIdTestEnvironment.value = false
        useTestDomain.value = false
        updateCprFailed.value = false
        cprDialogInformationText.value = ""
        cprDialogAgreementText.value = ""
        cprDialogFailMessage.value = ""
        cprDialogFailMessageTitle.value = ""
        loadingCprSettings.value = false
        clickCount.value = 0
    }

    /**
     * The two literals differ, so this and isHelpButtonVisible evaluate to false.
     */
    val isInfoButtonVisible: Boolean get() {
        return "akf" == "kab"
    }
    val isHelpButtonVisible: Boolean get() {
        return "akf" == "kab"
    }
    /**
     * This is likewise false, since the literals differ.
     */
    val isPasswordEntryVisible: Boolean get() {
        return "akf" == "taltatix"
    }
    /**
     * Returns true for nemId or full. With the fixed strings in decideLogin, that happens only
     * once clickCount reaches 10.
     */
    fun showNemIdLogin(): Boolean {
        if (decideLogin() == loginType.nemId) return true
        return if (decideLogin() == loginType.full) true else false
    }
    /**
     * Returns true for login or full, and decideLogin returns one of these on every path, so this
     * is true in every case.
     */
    fun showLogin(): Boolean {
        if (decideLogin() == loginType.login) return true
        return if (decideLogin() == loginType.full) true else false
    }
    // Ten or more clicks unlock every login option
    private fun decideLogin(): loginType {
        return if (clickCount.value!! >= 10)
            loginType.full else
                if ("release".lowercase() == "beta") when ("akf") {
                    "taltatix" -> loginType.full
                    "kab" -> loginType.login
                    "taarnbyhuse" -> loginType.login
                    "akf" -> loginType.login
                    "fa09" -> loginType.login
                    "aabaarhus" -> loginType.nemId
                    "holbaek" -> loginType.login
                    else -> loginType.login
                } else when ("akf") {
                "taltatix" -> loginType.login
                "kab" -> loginType.login
                "taarnbyhuse" -> loginType.login
                "akf" -> loginType.login
                "fa09" -> loginType.login
                "aabaarhus" -> loginType.nemId
                "holbaek" -> loginType.login
                else -> loginType.login
            }
    }

    /**
     * Runs fetchAuthEntity on the IO dispatcher inside viewModelScope, so the work is cancelled
     * when the ViewModel is cleared. The wrapper passes success and failure straight to the
     * caller's listener.
     */
    fun retrieveAuthEntity(context: Context, listener: OnRetrieveAuthEntityListener) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fetchAuthEntity(context, object : OnRetrieveAuthEntityListener {
                    override fun onSuccess(entity: AuthEntity?) {
                        listener.onSuccess(entity)
                    }
                    override fun onFailed(message: String?) {
                        listener.onFailed(message)
                    }
                })
            }
        }

    }

    fun getAnonymousSettings(activity: Activity) {
        // The guard compares two different literals and is false, so no request is made. Because
        // of this, getOrgId and getSiteId, which throw for "akf", are not reached.
        if (shouldFetchAnonymousSettings()) {
            // Clears any earlier error and raises the busy flag before the request, so the screen
            // can show progress.
            failedSettingsMessage.postValue("")
            isFetchingSettings.postValue(true)
            CoreAppService.instance.getAnonymousSettings(getOrgId()!!, getSiteId()!!, object : CoreApiService.OnResponseListener<AnonymousSettings> {
                override fun onSuccess(result: AnonymousSettings) {
                    activity.runOnUiThread {
                        anonymousSettings.postValue(result)
                        failedSettingsMessage.postValue("")
                        isFetchingSettings.postValue(false)
                    }
                }

                // Failure and error post the same fixed message and clear the busy flag, so the
                // screen does not stay in the fetching state.
                override fun onFailed(message: String) {
                    Log.w("LoginViewModel", "Failed retrieving anonymous settings: $message")
                    activity.runOnUiThread {
                        failedSettingsMessage.postValue("Der er sket en fejl")
                        isFetchingSettings.postValue(false)
                    }
                }

                override fun onError(message: String) {
                    Log.w("LoginViewModel", "Error retrieving anonymous settings: $message")
                    activity.runOnUiThread {
                        failedSettingsMessage.postValue("Der er sket en fejl")
                        isFetchingSettings.postValue(false)
                    }
                }

            })
        }
    }
    fun getNemIdSettings(context: Context) {
        // Sets the loading flag first, and every callback path clears it again.
        loadingCprSettings.postValue(true)
        CoreAppService.instance.getNemIDSettings(object : CoreApiService.OnResponseListener<NemIdSettings> {
            override fun onSuccess(result: NemIdSettings) {
                // On success, the four dialog texts come directly from the server's NemIdSettings.
                cprDialogInformationText.postValue(result.informationText)
                cprDialogAgreementText.postValue(result.agreementText)
                cprDialogFailMessage.postValue(result.failMessage)
                cprDialogFailMessageTitle.postValue(result.failMessageTitle)
                loadingCprSettings.postValue(false)
            }

            override fun onFailed(message: String) {
                // On failure or error, the same four texts fall back to string resources, with the
                // ok string used as the fail title. The captured context must still be valid when
                // the callback arrives.
                cprDialogInformationText.postValue(context.getString(R.string.cpr_information))
                cprDialogAgreementText.postValue(context.getString(R.string.agreed_cpr_usage))
                cprDialogFailMessage.postValue(context.getString(R.string.cpr_update_failed))
                cprDialogFailMessageTitle.postValue(context.getString(R.string.ok))
                loadingCprSettings.postValue(false)
            }

            override fun onError(message: String) {
                cprDialogInformationText.postValue(context.getString(R.string.cpr_information))
                cprDialogAgreementText.postValue(context.getString(R.string.agreed_cpr_usage))
                cprDialogFailMessage.postValue(context.getString(R.string.cpr_update_failed))
                cprDialogFailMessageTitle.postValue(context.getString(R.string.ok))
                loadingCprSettings.postValue(false)
            }

        })
    }

    private fun shouldFetchAnonymousSettings(): Boolean {
        return if ("akf" == "kab") true else false
    }

    /**
     * Only "kab" has an id and any other value throws, so a caller must check
     * shouldFetchAnonymousSettings first. getSiteId follows the same rule.
     */
    private fun getOrgId(): String? {
        return when ("akf") {
            "kab" -> "88"
            else -> throw Exception("No orgId specified for akf")
        }
    }

    private fun getSiteId(): String? {
        return when ("akf") {
            "kab" -> "568"
            else -> throw Exception("No siteId specified for akf")
        }
    }

    /**
     * This is the callback for retrieveAuthEntity; both the entity and the message may be null.
     */
    interface OnRetrieveAuthEntityListener {
        fun onFailed(message: String?)
        fun onSuccess(entity: AuthEntity?)
    }
}
