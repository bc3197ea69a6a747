/*
 * Reports the article close with the whole seconds since lastRequestTime, doing nothing if no
 * article detail is loaded.
 */
package app.article.ui

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import nl.rd.ui.article.ArticleDetailViewModel

suspend fun ArticleDetailViewModel.trackCloseArticle(closeType: Int) {
    val article = articleDetail.value ?: return
    val millis: Long = SystemClock.elapsedRealtime() - lastRequestTime
    // Truncates, so 2999 ms gives 2.
    val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(millis).toInt()
    analytics.trackCloseArticleDetail(article, sessionId, durationSeconds, closeType)
}
