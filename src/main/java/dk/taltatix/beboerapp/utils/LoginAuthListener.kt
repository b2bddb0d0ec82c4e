/*
 * Handles the authentication response for LoginService. On success it saves the session, loads
 * settings and starts push registration. The settings step is the one that reports back to the
 * caller. Failures and errors are logged and forwarded.
 */
package dk.taltatix.beboerapp.utils

import android.content.Context
import android.util.Log
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult

class LoginAuthListener(
    private val loginService: LoginService,
    private val context: Context,
    private val username: String,
    private val password: String,
    private val accessCode: String,
    private val rememberCredentials: Boolean,
    private val callback: CoreApiService.OnResponseListener<AuthenticationResult>) : CoreApiService.OnResponseListener<AuthenticationResult>  {

    override fun onSuccess(result: AuthenticationResult) {
        Log.d("LoginService", "Auth Success")
        loginService.onLoginSuccess(context, result, username, password, accessCode, rememberCredentials)
        // The caller's onSuccess fires only after settings load, from inside getSettings.
        loginService.getSettings(result, context, callback)
        loginService.createHubRegistration(context)
    }

    override fun onFailed(message: String) {
        Log.w("LoginService", "Failed auth: $message")
        callback.onFailed(message)
    }

    override fun onError(message: String) {
        Log.w("LoginService", "Error with auth: $message")
        // The raw error text is only logged; the caller gets a generic localized message.
        callback.onError(context.getString(R.string.error_unknown))
    }
}
