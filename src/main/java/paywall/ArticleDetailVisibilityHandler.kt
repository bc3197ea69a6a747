package paywall

import androidx.activity.t_2
import nl.rd.app.R
import nl.rd.ui.paywall.PaywallFragment

class ArticleDetailVisibilityHandler(
    private val fragment: PaywallFragment,
) : (Boolean) -> Unit {
    override fun invoke(canAccessArticle: Boolean) {
        // Pops back to the article detail screen, keeping it, only when access is denied.
        if (!canAccessArticle) {
            t_2.j(fragment).popBackStack(R.id.articleDetailFragment, false)
        }
    }
}
