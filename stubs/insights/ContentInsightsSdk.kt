// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves.
// It keeps its state on this machine and sends nothing.
package insights

import android.webkit.WebView

open class ContentInsightsSdk {
    var isTracking = false
    var attachedView: WebView? = null

    fun start() {
        isTracking = true
    }

    fun pause() {
        isTracking = false
    }

    fun flush() {
        isTracking = false
    }

    fun attachWebView(view: WebView) {
        attachedView = view
    }
}
