package deeplink

import java.io.IOException
import okhttp3.Request

/**
 * Executes a request for the url and returns the url of the request that produced the response,
 * or null when the request fails with an I/O error.
 */
internal class RedirectUrlCoroutine(private val url: String, private val resolver: UrlRedirectResolver) {

    /**
     * The returned url is taken from the final response's request, so after redirects it is the
     * last hop's url.
     */
    suspend fun run(): String? {
        return try {
            val request = Request.Builder().url(url).build()
            resolver.client.newCall(request).execute().use { it.request.url.toString() }
        } catch (e: IOException) {
            null
        }
    }
}
