package dk.taltatix.beboerapp.utils

/**
 * The base of AppService: CoreApiService's requests under the listener names that AppService's
 * callers use. The auth token set here goes in the Authorization header of every request.
 */
abstract class ApiService(baseAddress: String) : CoreApiService(baseAddress) {

    interface OnResponseListener<T> : CoreApiService.OnResponseListener<T>

    interface OnEmptyResponseListener : CoreApiService.OnEmptyResponseListener

    interface OnRecoverUnauthorizedListener {
        fun onRecovered()
        fun onFailed()
    }

    abstract fun recoverUnauthorized(listener: OnRecoverUnauthorizedListener)

    override fun recoverUnauthorized(listener: CoreApiService.OnRecoverUnauthorizedListener) {
        recoverUnauthorized(object : OnRecoverUnauthorizedListener {
            override fun onRecovered() {
                listener.onSuccess(UserSession.instance.authenticationResult.jwt)
            }

            override fun onFailed() {
                listener.onFailed("Could not recover unauthorized call")
            }
        })
    }

    fun setAuthToken(token: String) {
        jwt = token
    }
}
