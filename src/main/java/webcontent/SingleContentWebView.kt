package webcontent

import android.content.Context
import android.webkit.WebView
import app.newspaper2.WebData

/**
 * The web view that shows an interstitial (ad) page of the reader: it loads the page's url.
 */
class SingleContentWebView(context: Context) : WebView(context) {

    /**
     * Every call starts a new load, replacing whatever page the view showed.
     */
    fun bind(data: WebData) {
        loadUrl(data.url)
    }
}
