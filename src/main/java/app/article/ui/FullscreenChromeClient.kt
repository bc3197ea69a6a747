/*
 * Chrome client for the article WebView that mirrors load progress in the fragment's progress bar
 * and handles fullscreen video. Entering fullscreen adds the supplied view over the activity's
 * decor view, forces landscape, hides the system bars and saves the WebView's scroll offset.
 * Leaving fullscreen removes that view, returns orientation to the user's choice, shows the bars
 * and scrolls back. The fullscreen view and the saved offset are fields of the fragment, so they
 * carry state from the show call to the hide call.
 */
package app.article.ui

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import nl.rd.ui.article.ArticleDetailFragment

/**
 * Shows the loading progress and plays fullscreen video on top of the activity's decor view.
 */
class FullscreenChromeClient(
    private val fragment: ArticleDetailFragment,
    private val webView: WebView,
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        with(fragment) {
            if (view != null) {
                binding.webProgressBar.progress = newProgress
                // The bar stays visible below 100 and is hidden at 100; for example, 60 shows it
                // and 100 hides it.
                binding.webProgressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onShowCustomView(view: View, customViewCallback: CustomViewCallback) {
        with(fragment) {
            // If a fullscreen view is already attached, a second show request leaves fullscreen
            // instead of adding another view.
            if (rootView != null) onHideCustomView()
            else {
                /** rotate to landscape and show as full screen */
                rootView = view
                activity?.window?.decorView?.run { (this as? ViewGroup) }?.addView(
                    rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                activity?.run {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
                }
                /** remember the scroll position to restore it when leaving full screen */
                visualStateRequestId = webView.scrollY
            }
        }
    }

    override fun onHideCustomView() {
        with(fragment) {
            activity?.window?.decorView?.run { (this as? ViewGroup) }?.removeView(rootView)
            rootView = null
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            activity?.run {
                WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
            }
            // The saved offset is applied 400 ms later, through a callback posted on the WebView.
            visualStateRequestId?.let { scrollY ->
                webView.postDelayed({ webView.scrollTo(0, scrollY) }, 400L)
            }
        }
    }
}
