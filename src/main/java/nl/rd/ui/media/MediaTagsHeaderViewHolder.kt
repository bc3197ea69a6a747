/*
 * Shows media tags in a nested list. One TagListAdapter is built per holder with the tag limit and
 * action callback, and each bind only swaps in the item's tags.
 */
package nl.rd.ui.media

import app.feed.Diffable
import app.feed.FragmentAction
import binding.MediaTagsHeaderBinding
import media.MediaTagsHeaderItem
import media.TagListAdapter
import media.TagSpacingDecoration
import nl.rd.ui.teaser.items.TeaserListViewHolder

class MediaTagsHeaderViewHolder(
    binding: MediaTagsHeaderBinding,
    maxVisibleTags: Int,
    onActionTriggered: (FragmentAction) -> Unit
) : TeaserListViewHolder(binding.root) {

    private val adapter = TagListAdapter(maxVisibleTags, onActionTriggered)

    init {
        with(binding.recycler) {
            adapter = this@MediaTagsHeaderViewHolder.adapter
            // Added once in init, so rebinding never stacks extra spacing decorations.
            addItemDecoration(TagSpacingDecoration(context))
        }
    }

    override fun bindItem(
        item: Diffable,
        onActionTriggered: (FragmentAction) -> Unit
    ) {
        // Any other Diffable throws IllegalArgumentException. Tag actions use the constructor's
        // callback, not this parameter.
        require(item is MediaTagsHeaderItem)
        adapter.submitList(item.mediaTags)
    }
}
