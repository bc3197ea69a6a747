/*
 * Maps each PaywallEvent from the view model to a navigation step on the paywall fragment. Idle
 * pops the screen, OpenIssue pops it and then navigates to the reader for that issue id, and
 * OpenNorberex does nothing.
 */
package app.newspaper.paywall

import androidx.navigation.fragment.NavHostFragment
import app.navigation.ToReaderActivityAction as OpenIssueDirections
import nl.rd.ui.newspaper.paywall.NewspaperPaywallFragment
import paywall.PaywallEvent

/**
 * Handles paywall view actions.
 */
class PaywallActionHandler(
  private val fragment: NewspaperPaywallFragment,
) : (PaywallEvent) -> Unit {

  override fun invoke(action: PaywallEvent) {
    when (action) {
      PaywallEvent.Idle -> {
        // Pop back stack.
        fragment
          .requireActivity()
          .onBackPressedDispatcher
          .onBackPressed()
      }

      is PaywallEvent.OpenNorberex -> Unit

      is PaywallEvent.OpenIssue -> {
        // Close this screen, then open the issue.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        // The screen is closed first and then the issue is opened through the same fragment's
        // navigation controller.
        NavHostFragment
          .findNavController(fragment)
          .navigate(
            OpenIssueDirections(action.issueId)
          )
      }
    }
  }
}
