/*
 * Navigates the splash fragment's navigation controller to the downloads overview destination
 * whenever an event arrives.
 */
package app.splash

import androidx.navigation.fragment.findNavController
import nl.rd.app.R
import nl.rd.ui.splash.SplashFragment

class NavigateToDownloadsHandler(private val fragment: SplashFragment) : (Unit) -> Unit {

  override fun invoke(event: Unit) {
    fragment.findNavController().navigate(R.id.downloadsOverviewFragment)
  }
}
