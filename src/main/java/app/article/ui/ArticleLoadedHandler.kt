package app.article.ui

import nl.rd.model.Article
import nl.rd.ui.article.ArticleDetailFragment

/**
 * Loads the paywall with the advertisement tracking parameters and tracks the loaded article.
 */
class ArticleLoadedHandler(
    private val fragment: ArticleDetailFragment,
) : Function1<Article, Unit> {
    override fun invoke(article: Article) {
        with(fragment) {
            articleListViewModel.loadPaywall(
                article,
                (args.trackParams ?: emptyArray()).associate { it.key to it.value }
            )
            // Tracking runs after the paywall request is started.
            viewModel.trackSelectedArticle(article)
        }
    }
}
