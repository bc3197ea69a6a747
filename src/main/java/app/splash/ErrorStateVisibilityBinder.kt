/*
 * Shows or hides the splash error views for each splash state it receives.
 */
package app.splash

import android.view.View
import nl.rd.ui.splash.SplashFragment
import state.SplashState

class ErrorStateVisibilityBinder(private val fragment: SplashFragment) : (SplashState) -> Unit {

  override fun invoke(state: SplashState) {
    fragment.binding.errorContainer.visibility = if (state is SplashState.ErrorState) View.VISIBLE else View.GONE
    // The open-downloads button appears only in the error state when completed downloads exist;
    // every other state hides both views.
    fragment.binding.openDownloadsButton.visibility =
      if (state is SplashState.ErrorState && state.hasDownloads) View.VISIBLE else View.GONE
  }
}
