/*
 * Records a screen view under the article page screen name.
 */
package app.article.ui

import app.analytics3.ScreenName
import nl.rd.ui.article.ArticleDetailViewModel

suspend fun ArticleDetailViewModel.trackScreenView() {
    analytics.trackScreenView(ScreenName.ArticlePage.instance)
}
