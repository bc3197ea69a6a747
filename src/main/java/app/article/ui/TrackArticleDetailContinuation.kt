/*
 * Logs the article detail view, then stores the content insights start result in trackingReady.
 */
package app.article.ui

import nl.rd.model.Article
import nl.rd.ui.article.ArticleDetailViewModel

suspend fun ArticleDetailViewModel.trackArticleDetail(article: Article) {
    analytics.trackArticleDetail(article, sessionId)
    trackingReady.value = analytics.startContentInsights(article)
}
