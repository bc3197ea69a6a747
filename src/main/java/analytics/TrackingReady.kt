package analytics

import android.webkit.WebView
import tracking.ContentInsightsConfig

/**
 * The Content Insights tracking started for one article; the article's WebView is attached once
 * it is shown.
 */
class TrackingReady(private val config: ContentInsightsConfig) {
    fun attach(webView: WebView) {
        config.stopTracker?.attachWebView(webView)
    }
}
