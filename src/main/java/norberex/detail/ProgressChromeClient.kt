/*
 * Mirrors the WebView's loading progress onto the fragment's progress bar and hides the bar when
 * loading completes.
 */
package norberex.detail

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import nl.rd.ui.norberex.detail.NorberexDetailFragment

class ProgressChromeClient(
    private val fragment: NorberexDetailFragment
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Only update the progress bar while the fragment still has a view.
        if (fragment.view != null) {
            fragment.binding.webProgressBar.progress = newProgress
            // For example, 40 keeps the bar shown at 40, while 100 or more hides it.
            fragment.binding.webProgressBar.visibility = if (newProgress < 100) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

}
