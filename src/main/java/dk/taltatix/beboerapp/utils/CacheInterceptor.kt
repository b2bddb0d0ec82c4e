package dk.taltatix.beboerapp.utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Requests that ask for the cached answer only (only-if-cached) get OkHttp's 504 when nothing is
 * cached. Those are sent again to the network.
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code == 504 && request.cacheControl.onlyIfCached) {
            response.close()
            return chain.proceed(request.newBuilder().removeHeader("Cache-Control").build())
        }

        return response
    }
}
