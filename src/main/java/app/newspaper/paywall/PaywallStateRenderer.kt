/*
 * Writes a LocalPaywallState into the paywall fragment's view binding. It sets a fixed title, then
 * picks a message and button visibility by account state, then wires the action buttons to a fresh
 * PaywallButtonHandler. Each state emission overwrites the views, except where a state leaves them
 * as they were.
 */
package app.newspaper.paywall

import android.view.View
import nl.rd.app.R
import nl.rd.ui.newspaper.paywall.NewspaperPaywallFragment
import paywall.AccountState
import paywall.LocalPaywallState

/**
 * Render the state to the paywall view.
 */
class PaywallStateRenderer(
  private val fragment: NewspaperPaywallFragment,
) : ((LocalPaywallState) -> Unit) {
  override fun invoke(state: LocalPaywallState) {
    val binding = fragment.binding

    binding.title.setText(R.string.read_this_newspaper)

    // NoAccount hides the title and disclaimer, while Unauthorized shows them only when web
    // registration is off; for example, Unauthorized with showWebRegistration true hides both. Any
    // other state keeps the previous message and visibility but still gets its action buttons set.
    when (state.state) {
      AccountState.NoAccount -> {
        binding.textView.setText(R.string.login_or_create_account_to_read)
        binding.buttonTitle.visibility = View.GONE
        binding.buttonDisclaimer.visibility = View.GONE
      }

      AccountState.Unauthorized -> {
        binding.textView.setText(R.string.newspaper_paywall_no_e_paper_subscription)

        binding.buttonTitle.visibility =
          if (state.showWebRegistration) {
            View.GONE
          } else {
            View.VISIBLE
          }

        binding.buttonDisclaimer.visibility =
          if (state.showWebRegistration) {
            View.GONE
          } else {
            View.VISIBLE
          }
      }

      else -> Unit // Do not change currently
    }

    // Action button
    binding.actionButtons.setActions(
      actions = state.actionButtons,
      onClick = PaywallButtonHandler(fragment, state),
    )
  }
}
