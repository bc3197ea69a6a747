/*
 * Records an analytics screen view for the epaper downloads page through the downloads overview
 * view model.
 */
package app.downloads

import app.analytics3.ScreenName

class TrackDownloadsScreenViewCoroutine(
  private val viewModel: DownloadsOverviewViewModel
) {

  suspend operator fun invoke() {
    viewModel.analytics.trackScreenView(ScreenName.EpaperScreen.EpaperDownloadsPage.instance)
  }
}
