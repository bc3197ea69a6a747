/*
 * Reports a podcast-page screen view through the view model's analytics.
 */
package app.player

import app.analytics3.ScreenName

suspend fun PlayerViewModel.trackScreenView() {
    val podcastPage = ScreenName.PodcastPage.instance
    analytics.trackScreenView(podcastPage)
}
