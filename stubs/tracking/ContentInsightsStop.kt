// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves;
// imported under the renamed package tracking. The stop ping of an article read, measured on the
// attached WebView.
package tracking

import android.webkit.WebView
import common.Size
import endpoint.Endpoint
import network.ContentInsightsApi

class ContentInsightsStop(
    private val url: String,
    private val asset: String,
    private val contentInsightsId: String,
    private val endpoint: Endpoint,
    private val api: ContentInsightsApi,
    private val size: Size,
) {
    var view: WebView? = null

    /** Whether the read is being measured (the article is on screen). */
    var active = false

    /**
     * In this stub, send only records the ping; nothing measures the read time.
     */
    fun send() {
        api.pings.add(endpoint.url + " " + asset)
    }

    fun attachWebView(webView: WebView) {
        view = webView
    }
}
