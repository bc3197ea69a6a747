package norberex.detail

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import nl.rd.ui.norberex.detail.NorberexDetailFragment

class LinkInterceptClient(
    private val fragment: NorberexDetailFragment
) : WebViewClient() {

    /**
     * Urls containing "vervolgverhaal" on the current page's host open in a new detail screen instead of this WebView;
     * returning true stops the WebView loading them itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val currentHost = view.url?.let { Uri.parse(it).host }
        if (url.contains("vervolgverhaal") && currentHost != null && request.url.host == currentHost) {
            fragment.findNavController().navigate(NorberexDetailSelfAction(url))
            return true
        }
        return false
    }
}
