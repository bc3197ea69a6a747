package app.ads

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.extension.openUri

class AdWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Assumes the view is attached to a ViewGroup parent; a detached view makes this cast
        // fail.
        val context = (view.parent as ViewGroup).context
        val uri = Uri.parse(url)
        context.openUri(uri)
        // The link is handled by openUri, not loaded in this view.
        return true
    }
}
