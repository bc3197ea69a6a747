package deeplink

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Follows the redirects of a link with a plain OkHttp call, off the main thread.
 */
class UrlRedirectResolver(val client: OkHttpClient) {

    /**
     * Runs on the IO dispatcher, so callers may call this from the main thread.
     */
    suspend fun resolve(url: String): String? = withContext(Dispatchers.IO) {
        RedirectUrlCoroutine(url, this@UrlRedirectResolver).run()
    }
}
