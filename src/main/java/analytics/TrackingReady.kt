package analytics

import android.webkit.WebView
import tracking.ContentInsightsConfig

/**
 * The Content Insights tracking started for one article; the article's WebView is attached once
 * it is shown.
 */
class TrackingReady(private val config: ContentInsightsConfig) {
    /**
     * Without a running tracker (stopTracker is null), attaching and both toggles do nothing.
     */
    fun attach(webView: WebView) {
        config.stopTracker?.attachWebView(webView)
    }

    /** Measures the read only while the article is on screen. */
    fun activate() {
        config.stopTracker?.active = true
    }

    fun deactivate() {
        config.stopTracker?.active = false
    }

    /** Ends the session: the SDK drops the article's trackers. */
    fun cleanup() {
        config.stopTracking()
    }
}
