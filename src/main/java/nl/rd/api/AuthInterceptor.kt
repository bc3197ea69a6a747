package nl.rd.api

import app.domain.TokenStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs the account API's requests with the stored login token; without a token the request goes
 * out unsigned. The store is looked up on the first request, not when the client is built.
 */
class AuthInterceptor(private val tokenStore: Lazy<TokenStore>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking because intercept is synchronous; it blocks this OkHttp thread until the
        // store gives its first token value.
        val token = runBlocking { tokenStore.value.getTokenFlow().first() }
        val request = chain.request()
        return chain.proceed(
            if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }

    /** The header the interceptor adds, for the web views that load the account's pages themselves. */
    suspend fun getAuthHeaders(): Headers {
        // No token gives empty headers, matching the unsigned request in intercept.
        val token = tokenStore.value.getTokenFlow().first() ?: return headersOf()
        return headersOf("Authorization", "Bearer $token")
    }
}
