package app.article.ui

import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.extension.openUrl

/**
 * Hands network urls to [openUrl] instead of loading them in the WebView.
 */
class UrlOverrideWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = request.url.toString().run {
        // Only http and https urls leave the WebView; other schemes load in place.
        if (URLUtil.isNetworkUrl(this)) {
            view.context.openUrl(this)
            true
        } else false
    }
}
