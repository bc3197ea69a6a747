/*
 * Turns a tapped paywall button into an action, using the registration URL from the state the
 * handler was built with. The renderer creates a new handler on every render, so the URL always
 * matches the rendered state.
 */
package app.newspaper.paywall

import androidx.navigation.fragment.NavHostFragment
import androidx.core.net.toUri
import app.extension.ColorResolver
import nl.rd.model.PaywallActionButton
import nl.rd.ui.newspaper.paywall.NewspaperPaywallFragment
import paywall.LocalPaywallState

/**
 * Handles button actions in the paywall view.
 */
class PaywallButtonHandler(
  private val fragment: NewspaperPaywallFragment,
  private val state: LocalPaywallState,
) : (PaywallActionButton) -> Unit {
  override fun invoke(button: PaywallActionButton) {
    val registrationUrl = state.registrationUrl

    when (button) {
      PaywallActionButton.LOGIN,
      PaywallActionButton.CONTENT,
        -> {
        // Login and content buttons enter the auth graph with default arguments, meaning no
        // information text and isFirstTimeVisit false.
        NavHostFragment.findNavController(fragment).navigate(
          ActionNewspaperPaywallFragmentToAuthGraph()
        )
      }

      PaywallActionButton.REGISTER,
      PaywallActionButton.SUBSCRIBE,
        -> {
        // The state's registrationUrl is passed on as given.
        ColorResolver
          .openUrl(fragment.requireContext(), registrationUrl)
      }

      PaywallActionButton.LOCAL_SUBSCRIBE -> {
        ColorResolver
          .openUrl(fragment.requireContext(), "https://www.publisher.example/upgrade".toUri())
      }

      // Authenticate only closes the paywall through the back dispatcher, and any button not
      // listed falls to else and is ignored.
      PaywallActionButton.AUTHENTICATE -> {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
      }

      else -> Unit
    }
  }
}
