/*
 * Fills the paywall fragment's views from a LocalPaywallState. It sets the title, picks the
 * description and the visibility of two buttons from the account state, and wires each action
 * button type to either navigation or opening a URI. It runs with the fragment as receiver, so
 * binding, navigation and context calls need that fragment's view and activity to be attached.
 */
package app.norberex.paywall

import android.net.Uri
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.extension.ColorResolver
import nl.rd.app.R
import nl.rd.model.PaywallActionButton
import nl.rd.ui.norberex.paywall.NorberexPaywallFragment
import paywall.AccountState
import paywall.LocalPaywallState

class InitContentFunction(
    private val receiver: NorberexPaywallFragment
) : (LocalPaywallState) -> Unit {

    override fun invoke(paywallState: LocalPaywallState) = with(receiver) {
        binding.title.setText(R.string.do_you_want_to_read_norberex)
        val descriptionTextView = binding.description
        val loginButton = binding.buttonDisclaimer
        val subscribeButton = binding.buttonTitle

        // States other than NoAccount and Unauthorized leave the description and both buttons as
        // they were.
        when (paywallState.state) {
            AccountState.NoAccount -> {
                descriptionTextView.setText(R.string.login_or_create_account_to_read)
                subscribeButton.isVisible = false
                loginButton.isVisible = false
            }
            AccountState.Unauthorized -> {
                descriptionTextView.setText(R.string.subscribe_if_you_want_to_read)
                // Both buttons take the inverse of showWebRegistration, so a true value hides
                // them.
                subscribeButton.isVisible = !paywallState.showWebRegistration
                loginButton.isVisible = !paywallState.showWebRegistration
            }
            else -> Unit
        }

        binding.actionButtons.setActions(paywallState.actionButtons) { type ->
            val paywallRegistrationUrl = paywallState.registrationUrl
            when (type) {
                PaywallActionButton.LOGIN,
                PaywallActionButton.AUTHENTICATE -> {
                    // Default arguments are used here, so the auth graph receives isFirstTimeVisit
                    // as false and no information text.
                    findNavController().navigate(ActionNorberexPaywallFragmentToAuthGraph())
                }
                PaywallActionButton.CONTENT -> {
                    // CONTENT goes back the same way a system back press would, through the
                    // activity's dispatcher.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                PaywallActionButton.REGISTER,
                PaywallActionButton.SUBSCRIBE -> {
                    ColorResolver.openUri(requireContext(), paywallRegistrationUrl)
                }
                PaywallActionButton.LOCAL_SUBSCRIBE -> {
                    val url = "https://www.newspaper.example/upgrade"
                    ColorResolver.openUri(requireContext(), Uri.parse(url))
                }
            }
        }
    }
}
