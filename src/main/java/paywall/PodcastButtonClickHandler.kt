/*
 * Handles podcast paywall button taps by reporting a user action to the view model, then
 * navigating or opening a URL. Authenticate and login go to the auth graph, content pops the
 * podcast paywall, and register and subscribe open the registration URL from the local state.
 */
package paywall

import androidx.navigation.fragment.findNavController
import androidx.core.net.toUri
import app.extension.openUri
import nl.rd.app.R
import nl.rd.model.PaywallActionButton
import nl.rd.model.PaywallUserAction
import nl.rd.ui.paywall.PodcastPaywallFragment

class PodcastButtonClickHandler(
    private val fragment: PodcastPaywallFragment,
    private val localState: LocalPaywallState,
) : (PaywallActionButton) -> Unit {

    override fun invoke(it: PaywallActionButton) {
        when (it) {
            PaywallActionButton.AUTHENTICATE, PaywallActionButton.LOGIN -> {
                fragment.viewModel.onUserAction(PaywallUserAction.AUTHENTICATE)
                fragment.findNavController().navigate(
                    ActionPodcastPaywallFragmentToAuthGraph(),
                )
            }
            PaywallActionButton.CONTENT -> {
                fragment.viewModel.onUserAction(PaywallUserAction.BACK)
                // Setting inclusive to true removes the podcast paywall itself, returning to the
                // screen beneath it.
                fragment.findNavController().popBackStack(
                    destinationId = R.id.podcastPaywallFragment,
                    inclusive = true,
                )
            }
            PaywallActionButton.REGISTER,
            PaywallActionButton.SUBSCRIBE,
            -> {
                fragment.viewModel.onUserAction(PaywallUserAction.REGISTER)
                // registrationUrl is non-null in LocalPaywallState, so no null check is needed
                // here, unlike the article handler.
                fragment.requireContext().openUri(localState.registrationUrl)
            }

            // Opens a fixed upgrade address and reports no user action to the view model.
            PaywallActionButton.LOCAL_SUBSCRIBE -> {
                fragment.requireContext().openUri("https://www.publisher.example/upgrade".toUri())
            }
            else -> {
            }
        }
    }
}
