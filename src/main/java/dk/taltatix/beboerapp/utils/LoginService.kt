/*
 * Runs password login, pid-based login, logout and push-notification hub registration as one
 * process-wide instance. Password login first looks for a Room-stored session and reuses it when
 * the credentials match, remembering was on and it has not expired. Otherwise it authenticates
 * through CoreAppService and stores the new session. Both login paths then call getSettings, where
 * the caller's success callback fires, and createHubRegistration, which creates or updates a hub
 * registration id kept in SharedPreferences. Logout deletes that registration and clears
 * UserSession and both caches.
 */
package dk.taltatix.beboerapp.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.google.firebase.iid.FirebaseInstanceId
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.models.core.settings.Settings
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.persistence.entities.AuthEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class LoginService private constructor() {

    /**
     * The holder object creates the single instance on first access; the private constructor
     * blocks any other construction.
     */
    private object HOLDER {
        val INSTANCE = LoginService()
    }

    companion object {
        val instance: LoginService by lazy { HOLDER.INSTANCE }
    }

    public fun login(
        viewModel: ViewModel,
        username: String,
        password: String,
        accessCode: String,
        rememberCredentials: Boolean,
        context: Context,
        callback: CoreApiService.OnResponseListener<AuthenticationResult>) {

        viewModel.viewModelScope.launch {
            // Runs on the IO dispatcher because checkForExistingSession reads Room synchronously,
            // and Room rejects main-thread queries by default. The job is cancelled with the
            // ViewModel.
            withContext(Dispatchers.IO) {
                val existingSession = checkForExistingSession(context, username, password, accessCode)

                // A reused session skips the network login and leaves the stored entity untouched,
                // so its remembered flag and expiry stay as saved.
                if (existingSession != null) {
                    UserSession.instance.authenticationResult = existingSession
                    getSettings(existingSession, context, callback)
                    createHubRegistration(context)
                }

                else {
                    // LoginAuthListener calls back into onLoginSuccess, getSettings and
                    // createHubRegistration once authentication succeeds.
                    CoreAppService.instance.login(context, username, password, accessCode, LoginAuthListener(
                        this@LoginService, context, username, password, accessCode, rememberCredentials, callback))
                }
            }
        }
    }

    public fun loginViaNemId(
        context: Context,
        pid: String,
        useTestDomain: Boolean,
        callback: CoreApiService.OnResponseListener<AuthenticationResult>) {

        val loginParams = NemIDAuthenticationParams(pid, "com.example.tenantapp", useTestDomain, "")

        CoreAppService.instance.nemIdLogin(context, loginParams, object : CoreApiService.OnResponseListener<AuthenticationResult> {
            override fun onSuccess(result: AuthenticationResult) {
                // Replaces any stored session with this pid-based one before settings are
                // requested.
                onNemIdLoginSuccess(context, pid, result)
                getSettings(result, context, callback)
                createHubRegistration(context)
            }

            override fun onFailed(message: String) {
                Log.w("LoginService", "Failed auth: $message")
                callback.onFailed(message)
            }

            override fun onError(message: String) {
                Log.w("LoginService", "Error with auth: $message")
                // Unlike the password path, the error text reaches the caller unchanged.
                callback.onError(message)
            }
        })
    }

    // Returns the stored session if it was saved with remembered, matching credentials and has not expired yet.
    internal fun checkForExistingSession(
        context: Context,
        loginUsername: String,
        loginPassword: String,
        loginAccessCode: String
    ): AuthenticationResult? {
        // A new database handle is built for each call and closed right after the single load.
        val db = Room.databaseBuilder(
            context,
            AuthDatabase::class.java,
            "auth_db"
        ).fallbackToDestructiveMigration().build()

        // load yields one entity or null; onLoginSuccess and onNemIdLoginSuccess keep at most one
        // row by deleting all before inserting.
        val existing = db.authenticationResultDao().load()
        db.close()

        if (null != existing) {
            val existingResult = AuthenticationResult(existing)

            if (existing.rememberCredentials &&
                existing.username  == loginUsername &&
                existing.password  == loginPassword &&
                existing.accessCode == loginAccessCode) {

                // Expiry is compared with the device's current time. A session expiring a minute
                // from now is returned; one that expired a second ago falls through to null.
                val existingExpires = Date(existingResult.expiresAt)

                if (existingExpires.after(Calendar.getInstance().time)) {
                    Log.d("LoginService", "Found existing session data, that expires ${DateHelper.dateToDateString(existingExpires)}.")
                    return existingResult
                }

                else {
                    Log.d("LoginService", "Existing session data has expired ${DateHelper.dateToDateString(existingExpires)}")
                }
            }
        }

        return null
    }

    fun logout(context: Context) {
        val prefs = context.getSharedPreferences(context.getString(R.string.key_userdata), Context.MODE_PRIVATE)
        // The empty default makes a missing id count as no registration.
        val hubRegistrationId = prefs.getString(context.getString(R.string.key_notification_hub_registration_id), "")

        if (!hubRegistrationId.isNullOrBlank()) {
            // The server deletion runs asynchronously and its outcome is only logged. The local id
            // is removed at once whatever the result, so the next login creates a fresh
            // registration.
            CoreAppService.instance.deleteHubRegistration(hubRegistrationId, object : CoreApiService.OnEmptyResponseListener {
                override fun onSuccess() {
                    Log.d("LoginService", "Deleted hub registration: $hubRegistrationId")
                }

                override fun onFailed(message: String) {
                    Log.w("LoginService", "Failed deleting hub registration: $message")
                }

                override fun onError(message: String) {
                    Log.w("LoginService", "Error deleting hub registration: $message")
                }
            })

            val editor = prefs.edit()
            editor.remove(context.resources.getString(R.string.key_notification_hub_registration_id))
            editor.apply()
        }

        UserSession.instance.clearSession(context, true)
        MemoryCache.instance.wipeCache()
        CoreAppService.instance.wipeCache()
    }

    /**
     * Replaces the stored session with these credentials and this result, then publishes the
     * result to UserSession. Callers must run it where blocking Room calls are allowed, since this
     * builder does not enable main-thread queries.
     */
    internal fun onLoginSuccess(
        context: Context,
        loginData: AuthenticationResult,
        username: String,
        password: String,
        accessCode: String,
        rememberCredentials: Boolean
    ) {
        val db = Room.databaseBuilder(
            context,
            AuthDatabase::class.java,
            "auth_db"
        ).build()

        // Deleting everything before inserting keeps a single row for checkForExistingSession to
        // read back.
        db.authenticationResultDao().deleteAll()

        db.authenticationResultDao().insert(
            AuthEntity(username, password, accessCode, "", rememberCredentials, loginData)
        )
        db.close()

        UserSession.instance.authenticationResult = loginData
    }

    /**
     * Stores the session like onLoginSuccess, but keyed by pid, with empty credential fields and
     * remembering always set to true.
     */
    private fun onNemIdLoginSuccess(context: Context, pid: String, loginData: AuthenticationResult) {
        val db = Room.databaseBuilder(
            context,
            AuthDatabase::class.java,
            "auth_db"
        ).build()

        db.authenticationResultDao().deleteAll()

        db.authenticationResultDao().insert(
            AuthEntity("", "", "", pid, true, loginData)
        )
        db.close()

        UserSession.instance.authenticationResult = loginData
    }

    /**
     * Stores the fetched settings in UserSession before reporting the login result, so they are
     * present when the caller's onSuccess runs.
     */
    internal fun getSettings(
        loginData: AuthenticationResult,
        context: Context,
        callback: CoreApiService.OnResponseListener<AuthenticationResult>) {

        CoreAppService.instance.getSettings(object : CoreApiService.OnResponseListener<Settings> {
            override fun onSuccess(result: Settings) {
                UserSession.instance.settings = result
                callback.onSuccess(loginData)
            }

            override fun onFailed(message: String) {
                Log.w("LoginService", "Failed retrieving settings: $message")
                // Even though authentication succeeded, a settings failure reaches the caller
                // through onError.
                callback.onError(message)
            }

            override fun onError(message: String) {
                Log.w("LoginService", "Error retrieving settings: $message")
                callback.onError(context.getString(R.string.error_unknown))
            }
        })
    }

    /**
     * Fetches the Firebase instance token. It then creates a hub registration when no id is
     * stored, or updates the stored id with the current token.
     */
    internal fun createHubRegistration(context: Context) {
        val prefs = context.getSharedPreferences(context.getString(R.string.key_userdata), Context.MODE_PRIVATE)
        // The id is read once, before the asynchronous token lookup, so the listener decides on
        // that snapshot.
        val registrationId = prefs.getString(context.getString(R.string.key_notification_hub_registration_id), "")

        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { result ->
            if (registrationId.isNullOrBlank()) {
                CoreAppService.instance.createHubRegistration(result.token, object : CoreApiService.OnResponseListener<String> {
                    override fun onSuccess(result: String) {
                        // Saving the server-issued id makes later logins update rather than
                        // create, and lets logout delete it.
                        val editor = prefs.edit()
                        editor.putString(context.resources.getString(R.string.key_notification_hub_registration_id), result)
                        editor.apply()

                        Log.d("LoginService", "Created and stored hub registration id: $result")
                    }

                    override fun onFailed(message: String) {
                        Log.w("LoginService", "Failed creating hub registration id: $message")
                    }

                    override fun onError(message: String) {
                        Log.w("LoginService", "Error creating hub registration id: $message")
                    }
                })

                // Returning here keeps the update path from running with a blank id.
                return@addOnSuccessListener
            }

            updateHubRegistration(registrationId, result.token)
        }
    }

    /**
     * Sends the current device token for an existing registration id. The outcome is only logged,
     * with no retry.
     */
    private fun updateHubRegistration(
        hubRegistrationId: String,
        deviceToken: String) {

        CoreAppService.instance.updateHubRegistration(hubRegistrationId, deviceToken, object : CoreApiService.OnEmptyResponseListener {
            override fun onSuccess() {
                Log.d("LoginService", "Updated hub registration: $hubRegistrationId")
            }

            override fun onFailed(message: String) {
                Log.w("LoginService", "Failed updating hub registration: $message")
            }

            override fun onError(message: String) {
                Log.w("LoginService", "Error updating hub registration: $message")
            }
        })
    }
}
