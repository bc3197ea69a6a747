package app.newspaper.paywall

import androidx.activity.t_2
import app.issue.OpenIssueDirections
import nl.rd.ui.newspaper.paywall.NewspaperPaywallFragment
import paywall.PaywallEvent

/**
 * Handles paywall view actions.
 */
class PaywallActionHandler(
  private val fragment: NewspaperPaywallFragment,
) : (PaywallEvent) -> Unit {

  /**
   * Every PaywallEvent subtype must be listed, because this when has no else branch.
   */
  override fun invoke(action: PaywallEvent) {
    when (action) {
      PaywallEvent.Idle -> {
        // Pop back stack.
        fragment
          .P()
          .g
          .c()
      }

      is PaywallEvent.OpenNorberex -> Unit

      is PaywallEvent.OpenIssue -> {
        // Close this screen, then open the issue.
        fragment.P().g.c()
        // The issue is opened only after the paywall screen is closed, so returning from the issue
        // skips the paywall.
        t_2
          .j(fragment)
          .navigate(
            OpenIssueDirections(action.issueId)
          )
      }
    }
  }
}
