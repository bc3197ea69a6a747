/*
 * Sets the article WebView's text zoom to the font scale's percent, where 100 is the WebView's
 * normal size.
 */
package app.article.ui

import nl.rd.ui.article.ArticleDetailFragment
import app.analytics3.FontScale

class TextZoomApplier(
    private val fragment: ArticleDetailFragment,
) : Function1<FontScale, Unit> {
    override fun invoke(absoluteFontScale: FontScale) {
        fragment.binding.webview.settings.textZoom = absoluteFontScale.percent
    }
}
