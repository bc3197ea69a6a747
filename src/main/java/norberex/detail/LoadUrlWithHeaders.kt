/*
 * Loads the fragment's url argument into its WebView with the given extra request headers, as a
 * callable callback.
 */
package norberex.detail

import nl.rd.ui.norberex.detail.NorberexDetailFragment

class LoadUrlWithHeaders(
    private val fragment: NorberexDetailFragment
) : (Map<String, String>) -> Unit {
    override fun invoke(headersMap: Map<String, String>) {
        fragment.binding.webview.loadUrl(
            fragment.args.url,
            headersMap
        )
    }
}
