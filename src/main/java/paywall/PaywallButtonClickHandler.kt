/*
 * Maps a tapped article paywall button to its action. Authenticate and login both track
 * AUTHENTICATE and navigate to the auth graph with default arguments. Register tracks the tap and
 * opens the registration URL, subscribe opens it without tracking, and content closes the paywall.
 */
package paywall

import androidx.navigation.fragment.findNavController
import app.article.ui.PaywallWithUrls
import app.extension.openUri
import nl.rd.model.PaywallActionButton
import nl.rd.model.PaywallUserAction
import nl.rd.ui.paywall.PaywallFragment

class PaywallButtonClickHandler(
    private val fragment: PaywallFragment,
    private val uiModel: PaywallWithUrls,
) : (PaywallActionButton) -> Unit {
    override fun invoke(it: PaywallActionButton) {
        // Buttons not listed here, such as LOCAL_SUBSCRIBE, reach the empty else branch and do
        // nothing.
        when (it) {
            PaywallActionButton.AUTHENTICATE, PaywallActionButton.LOGIN -> {
                fragment.viewModel.trackPaywallAction(PaywallUserAction.AUTHENTICATE)
                fragment.findNavController().navigate(
                    ActionPaywallFragmentToAuthGraph(),
                )
            }
            PaywallActionButton.REGISTER -> {
                fragment.viewModel.trackPaywallAction(PaywallUserAction.REGISTER)
                // When registrationUrl is null the tap is only tracked and no page opens.
                uiModel.registrationUrl?.let(fragment.requireContext()::openUri)
            }
            PaywallActionButton.SUBSCRIBE -> {
                uiModel.registrationUrl?.let(fragment.requireContext()::openUri)
            }
            PaywallActionButton.CONTENT -> {
                fragment.closePaywall()
            }
            else -> {
            }
        }
    }
}
