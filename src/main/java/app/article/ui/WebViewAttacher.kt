/*
 * Attaches the view model's tracking object, if one is already present, to the article WebView.
 */
package app.article.ui

import nl.rd.ui.article.ArticleDetailFragment

class WebViewAttacher(
    private val fragment: ArticleDetailFragment,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        with(fragment) {
            viewModel.trackingReady.value?.attach(binding.webview)
        }
    }
}
