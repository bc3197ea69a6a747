/*
 * Shows tags in a list that is diffed by TagDiffCallbacks. Each row gets a title and an image
 * loaded asynchronously, and each holder takes the string resource that sets its image ratio. A
 * click on a row is turned into a TagClick action, carrying the tag id, for the caller.
 */
package media

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.imageLoader
import androidx.annotation.StringRes
import androidx.recyclerview.widget.ListAdapter
import app.feed.FragmentAction
import app.feed.TagClick as TagClickAction
import coil.request.ImageRequest
import nl.rd.app.R
import nl.rd.model.Tag
import ui.binding.FlowBadgeBinding

class TagListAdapter(
    @StringRes val labelResId: Int,
    val onActionTriggered: (FragmentAction) -> Unit
) : ListAdapter<Tag, TagViewHolder>(TagDiffCallbacks.diffCallback) {

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = getItem(position)
        holder.binding.tagTitleTextView.text = tag.title
        // Coil queues the request into the image view and shows the placeholder until the image
        // loads.
        holder.binding.tagImageImageView.context.imageLoader.enqueue(
            ImageRequest.Builder(
                holder.binding.tagImageImageView.context
            ).data(tag.imageUrl)
                .target(holder.binding.tagImageImageView)
                .placeholder(R.drawable.placeholder)
                .build()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FlowBadgeBinding.inflate(inflater, parent, false)
        // The holder reports the clicked position, and the item is looked up at click time so that
        // it reflects the current list.
        return TagViewHolder(binding, labelResId) { position ->
            val tagId = getItem(position).id
            onActionTriggered(TagClickAction(tagId))
        }
    }
}
