/*
 * Switches the toolbar bookmark item's icon between its selected and plain drawables, and does
 * nothing if the menu has no bookmark item.
 */
package app.article.ui

import nl.rd.app.R
import nl.rd.ui.article.ArticleDetailFragment

class BookmarkIconUpdater(
    private val fragment: ArticleDetailFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(bookmarkSelected: Boolean) {
        val iconId: Int = if (bookmarkSelected) R.drawable.ic_bookmark_selected else R.drawable.ic_bookmark
        fragment.binding.toolbar.menu.findItem(R.id.bookmark)?.setIcon(iconId)
    }
}
