/*
 * Reacts to a splash state paired with a deep link intent and acts only when the state is
 * navigate-to-downloads.
 */
package app.splash

import deeplink.DeepLinkIntent
import nl.rd.ui.splash.SplashActivity
import state.SplashState

class NavigateAndFinishHandler(private val activity: SplashActivity) : (Pair<SplashState, DeepLinkIntent>) -> Unit {

  override fun invoke(event: Pair<SplashState, DeepLinkIntent>) {
    val (splashState, deepLinkIntent) = event
    if (splashState is SplashState.NavigateToDownloadsState) {
      with(activity) {
        // Sends the deep link as a pending intent and then finishes the splash activity; any other
        // state leaves the activity open.
        val pendingIntent = deepLinkIntent.createPendingIntent(this)
        pendingIntent.send()
        finish()
      }
    }
  }
}
