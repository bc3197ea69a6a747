package app.settings

import app.article.ArticleTargetListFilter
import app.newspaper2.ArticleTarget

/**
 * The app's article filter for the e-paper's article pager: every article of the issue is paged
 * through, whichever one was opened.
 */
object NewspaperSettingsHolder : ArticleTargetListFilter {
    /**
     * index is ignored; the list passed in is returned as it is.
     */
    override fun invoke(index: Int, articles: List<ArticleTarget>): List<ArticleTarget> = articles
}
