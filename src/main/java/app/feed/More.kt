/*
 * Shows the TeaserActionsBottomSheet for one article in the fragment's child fragment manager,
 * using the sheet's own tag.
 */
package app.feed

import app.teaser.TeaserActionsBottomSheet as ArticleMoreBottomSheet
import app.teaser.TeaserListFragment

@JvmInline
value class More(private val articleId: Int) : FragmentAction {
    override operator fun invoke(fragment: TeaserListFragment) {
        ArticleMoreBottomSheet.newInstance(articleId = articleId)
            .let { it.show(fragment.childFragmentManager, it.tag) }
    }
}
