/*
 * Forwards the article and URL to the view model's podcast-details analytics call.
 */
package app.player

import nl.rd.model.Article

suspend fun PlayerViewModel.trackPodcastDetails(article: Article, url: String) {
    analytics.trackPodcastDetails(article, url)
}
