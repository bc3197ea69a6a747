package nl.rd.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's name as the User-Agent of every request.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    /**
     * header, not addHeader, so the request carries a single User-Agent.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
