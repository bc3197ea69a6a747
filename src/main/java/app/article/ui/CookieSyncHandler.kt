package app.article.ui

import nl.rd.api.Hosts

import android.webkit.CookieManager
import java.net.HttpCookie
import nl.rd.ui.article.ArticleDetailFragment

/**
 * Copies the cookies into the WebView's cookie store and loads the url
 * unless the WebView already shows a page.
 */
class CookieSyncHandler(
    private val fragment: ArticleDetailFragment,
) : Function1<Pair<String, List<HttpCookie>>, Unit> {
    override fun invoke(pair: Pair<String, List<HttpCookie>>) {
        val (url: String, cookies: List<HttpCookie>) = pair
        val cookieManager: CookieManager = CookieManager.getInstance()
        // Every cookie is stored under one fixed url, whatever url is loaded below; an empty list
        // only loads the page.
        cookies.forEach { cookie: HttpCookie ->
            cookieManager.setCookie(Hosts.url("https://www.newspaper.example/appview"), cookie.toString())
        }
        with(fragment.binding) {
            // A null url means nothing has loaded yet, so later emissions do not reload or reset
            // the page.
            if (webview.url == null) {
                webview.loadUrl(url)
            }
        }
    }
}
