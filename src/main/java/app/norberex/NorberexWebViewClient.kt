package app.norberex

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import norberex.detail.NorberexDetailState
import nl.rd.app.R

class NorberexWebViewClient(private val fragment: NorberexListFragment) : WebViewClient() {
    /**
     * Every navigation request, not just user taps, is routed here; redirects inside the list page
     * would also open the detail screen.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
       val url = request.url.toString()
        // Only links on the list page's own host open in the detail screen, which loads them with
        // the reader's headers; others load here.
        if (request.url.host != view.url?.let { Uri.parse(it).host }) return false
        val navController = fragment.findNavController()
        val destination = NorberexDetailState(url)
        val dest = Bundle().apply {
            putString("url", destination.url)
        }
        // Returning true stops the WebView loading the URL itself; the detail graph receives it
        // under the "url" key.
        navController.navigate(R.id.norberex_graph, dest)
        return true
    }
}
