package webcontent

import android.content.Context
import app.newspaper2.WebData

/**
 * Hands out the one web view that all interstitial pages of the reader share; the holder that
 * shows it takes it from its previous parent.
 */
class SingleWebViewFactory(private val context: Context) {

    private val webView by lazy { SingleContentWebView(context) }

    fun getSingleWebView(webData: WebData): SingleContentWebView = webView
}
