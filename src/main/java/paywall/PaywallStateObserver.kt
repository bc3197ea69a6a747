/*
 * Renders the article paywall text into the fragment's binding and wires its buttons to a new
 * click handler built from the same ui model.
 */
package paywall

import androidx.core.view.isVisible
import app.article.ui.PaywallWithUrls
import nl.rd.ui.paywall.PaywallFragment

class PaywallStateObserver(
    private val fragment: PaywallFragment,
) : (PaywallWithUrls) -> Unit {
    override fun invoke(uiModel: PaywallWithUrls) {
        // Returns early without touching any view when there is no paywall to show.
        val paywall = uiModel?.paywall ?: return

        fragment.binding.apply {
            title.text = paywall.title
            body.text = paywall.body
            subtext.isVisible = paywall.subtext != null
            subtext.text = paywall.subtext
            actions.setActions(paywall.actions, PaywallButtonClickHandler(fragment, uiModel))
        }
    }
}
