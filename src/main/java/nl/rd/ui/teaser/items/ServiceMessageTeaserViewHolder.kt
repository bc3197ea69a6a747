/*
 * Binds a service message row: it sets the message text and loads the image from the teaser's URL
 * into the image view.
 */
package nl.rd.ui.teaser.items

import coil.imageLoader
import ui.binding.ServiceMessageItemBinding as GroupHeaderBinding
import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FragmentAction
import app.feed.StatefulTeaser
import coil.request.ImageRequest

class ServiceMessageTeaserViewHolder(private val binding: GroupHeaderBinding) :
    TeaserListViewHolder(binding.root) {
    override fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit) {
        // 'item' is of type 'Diffable', cast it to a 'StatefulTeaser'.
        require(item is StatefulTeaser)

        val (teaser, _) = item

        // 'teaser' is of type 'FeedItem' cast it to a 'ServiceMessageItem'
        require(teaser is FeedItem.ServiceMessageItem)

        binding.apply {
            content.text = teaser.text

            // Unlike the other teasers, the request is sent at once, without waiting for layout,
            // without resizing the URL and without a placeholder.
            image.apply {
                val imageLoader = context.imageLoader
                val request = ImageRequest.Builder(context)
                request.data(teaser.imageUrl)
                request.target(this)
                imageLoader.enqueue(request.build())
            }
        }
    }
}
