/*
 * Wraps a content insights SDK as a tracker. Construction starts it, and start, pause and web view
 * attachment are forwarded to it. Stopping flushes the SDK and drops the reference. After that,
 * every call goes through getSdk, which logs a warning and returns null, so the call does nothing.
 */
package analytics.impl

import android.webkit.WebView
import contentinsights.ContentInsightsClient
import insights.ContentInsightsSdk
import logging.Logger
import tracker.ContentInsightsTracker
import tracking.ContentInsightsConfig

class ContentInsightsAnalytics(
    contentInsightsSdk: ContentInsightsClient,
) : ContentInsightsTracker {
    private var sdk: ContentInsightsSdk? = contentInsightsSdk

    init {
        start()
    }

    override fun start() {
        getSdk()?.start()
    }

    override fun stop() {
        getSdk()?.flush()
        // No code here sets the field again, so a stopped tracker stays inert.
        sdk = null
    }

    override fun pause() {
        getSdk()?.pause()
    }

    override fun attachWebView(view: WebView) {
        getSdk()?.attachWebView(view)
    }

    // Logs when the SDK is used after stop() released it.
    fun getSdk(): ContentInsightsSdk? {
        if (sdk == null) {
            Logger.Forest.log("Trying to access a flushed ContentInsightsSdk")
        }
        return sdk
    }

    companion object {
        // Set once per process by the first RdAnalyticsImpl.
        var initialized = false
        var config: ContentInsightsConfig? = null
    }
}
