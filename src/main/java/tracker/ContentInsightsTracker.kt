package tracker

import android.webkit.WebView

/**
 * Article read-time tracking by the Content Insights SDK, attached to the article WebView.
 */
interface ContentInsightsTracker {
    fun start()
    fun stop()
    fun pause()
    fun attachWebView(view: WebView)
}
