/*
 * Mirrors a WebView's load progress onto the puzzle detail fragment's progress bar, but only while
 * that fragment still has a view.
 */
package app.puzzles

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import nl.rd.ui.puzzles.PuzzlesDetailFragment

class PuzzleWebChromeClient(private val fragment: PuzzlesDetailFragment) : WebChromeClient() {

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int
    ) {
        super.onProgressChanged(view, newProgress)
        // Update the progress bar as the page loads
        if (fragment.view != null) {
            fragment.binding.webProgressBar.progress = newProgress
            // The bar is hidden only at 100; any lower value, such as 42, keeps it shown.
            fragment.binding.webProgressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        }
    }
}
