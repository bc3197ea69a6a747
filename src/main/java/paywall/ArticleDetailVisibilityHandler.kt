/*
 * Callback that, when article access is denied, pops the back stack down to the article detail
 * screen.
 */
package paywall

import androidx.navigation.fragment.findNavController
import nl.rd.app.R
import nl.rd.ui.paywall.PaywallFragment

class ArticleDetailVisibilityHandler(
    private val fragment: PaywallFragment,
) : (Boolean) -> Unit {
    override fun invoke(canAccessArticle: Boolean) {
        if (!canAccessArticle) {
            // Passing false for inclusive keeps articleDetailFragment and removes only the
            // destinations above it.
            fragment.findNavController().popBackStack(R.id.articleDetailFragment, false)
        }
    }
}
