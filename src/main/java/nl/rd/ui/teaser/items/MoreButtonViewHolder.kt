/*
 * Shows the "more" button under a section, labelled with the more_x string resource. The pair's
 * first view, a FrameLayout, is the row root and the second is used as the Button. Tapping the
 * button sends OpenTeaserListPage for the section's page item.
 */
package nl.rd.ui.teaser.items

import android.widget.Button
import android.widget.FrameLayout
import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FragmentAction
import app.feed.StatefulTeaser
import nl.rd.app.R
import app.feed.OpenTeaserListPage
import ui.binding.ViewPairAltBinding
import java.util.Locale

internal class MoreButtonViewHolder(
    private val binding: ViewPairAltBinding
) : TeaserListViewHolder(binding.first as FrameLayout) {

    override fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit) {
        require(item is StatefulTeaser)

        val moreItem = item.teaser
        require(moreItem is FeedItem.MoreButtonItem)

        val pageItem = moreItem.pageItem
        // The title is lowercased in the default locale before it goes into the label, for example
        // "Sport" becomes "sport".
        val title = pageItem.title

        (binding.second as Button).text =
            (binding.first as FrameLayout).context.getString(R.string.more_x, title.lowercase(Locale.getDefault()))
        (binding.second as Button).setOnClickListener {
            // The page item captured here is the one from this bind, so a reused row opens its
            // current section.
            onActionTriggered(OpenTeaserListPage(pageItem))
        }
    }

    companion object {
        const val VIEW_TYPE = 8
    }
}
