/*
 * Binds the header row of a teaser section, showing the title of its page item. A highlighted
 * header shows its title drawables fully opaque and opens the page list on tap. Otherwise the
 * drawables get alpha 0 and the click listener is cleared, so a reused row keeps neither.
 */
package nl.rd.ui.teaser.items

import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FragmentAction
import app.feed.StatefulTeaser
import app.feed.OpenTeaserListPage
import databinding.HeaderTeaserBinding

internal class HeaderTeaserViewHolder(private val binding: HeaderTeaserBinding) :
    TeaserListViewHolder(binding.root) {

    override fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit) {
        require(item is StatefulTeaser)
        val header = item.teaser
        require(header is FeedItem.HeaderItem)

        val page = header.pageItem

        binding.title.text = page.title
        // Sides without a drawable are null in this array, so they are skipped.
        binding.title.compoundDrawablesRelative.filterNotNull().forEach { drawable ->
            drawable.alpha = if (header.isHighlighted) 255 else 0
        }

        binding.root.apply {
            if (header.isHighlighted) {
                setOnClickListener { onActionTriggered(OpenTeaserListPage(page)) }
            } else {
                setOnClickListener(null)
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
