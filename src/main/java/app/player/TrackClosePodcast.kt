/*
 * Reports a podcast close to analytics, converting progress from milliseconds to whole seconds.
 */
package app.player

import nl.rd.model.Article
import java.util.concurrent.TimeUnit

suspend fun PlayerViewModel.trackClosePodcast(article: Article, url: String, progressInMilliseconds: Long, duration: Int) {
    // Truncates, so 90500 ms becomes 90 seconds.
    val progress = TimeUnit.MILLISECONDS.toSeconds(progressInMilliseconds).toInt()
    analytics.trackClosePodcast(article, url, progress, duration)
}
