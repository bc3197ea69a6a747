package repository

import android.webkit.WebView

/**
 * goBack, reload and stop take no WebView, only the one given to attach.
 */
interface WebViewController {
    /** Attaches the controller to the given WebView. */
    fun attach(webView: WebView)

    fun goBack()

    fun reload()

    fun stop()
}
