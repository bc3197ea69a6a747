/*
 * When asked to show the paywall, pops one back-stack entry if the current destination is not the
 * article detail screen, then navigates to the paywall. A false value does nothing.
 */
package app.article.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import nl.rd.app.R
import nl.rd.ui.article.ArticleDetailFragment

class PaywallNavigator(
    private val fragment: ArticleDetailFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(shouldShowPaywall: Boolean) {
        if (shouldShowPaywall) with(fragment.findNavController()) {
            // the paywall action starts at the article detail destination
            if (currentDestination?.id != R.id.articleDetailFragment) {
                popBackStack()
            }
            navigate(ActionOnlyNavDirections(R.id.action_articleDetailFragment_to_paywallFragment))
        }
    }
}
