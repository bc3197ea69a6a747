/*
 * Records an analytics screen view for the start page through the splash view model.
 */
package app.splash

import app.analytics3.ScreenName

class TrackSplashScreenViewCoroutine(
  private val viewModel: SplashViewModel
) {

  suspend operator fun invoke() {
    viewModel.analytics.trackScreenView(ScreenName.StartScreen.StartPage.instance)
  }
}
