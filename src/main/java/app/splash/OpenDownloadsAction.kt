/*
 * Posts a one-off event wrapping Unit to the view model's open-downloads LiveData.
 */
package app.splash

import app.reader2.Event

class OpenDownloadsAction(private val viewModel: SplashViewModel) {

  operator fun invoke() {
    viewModel.openDownloadsEvents.value = Event(Unit)
  }
}
