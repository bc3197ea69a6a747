package app.player

import app.analytics3.Article

suspend fun PlayerViewModel.trackPodcastDetails(article: Article, url: String) {
    // Forwards straight to analytics with no local processing.
    analytics.trackPodcastDetails(article, url)
}
