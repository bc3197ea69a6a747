/*
 * Binds a queue teaser with an optional image, a title, a commercial label and a background color
 * chosen by the teaser's label type. A tap opens the teaser's URL as a web page. The player state
 * in the StatefulTeaser is ignored, and the private asLabelColor extension supplies the background
 * color attribute for each label type.
 */
package nl.rd.ui.teaser.items

import coil.imageLoader
import androidx.annotation.AttrRes
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import databinding.QueueTeaserBinding
import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FragmentAction
import feed.LabelType
import feed.LabelType.EDITORIAL
import feed.LabelType.ENGINE_AD_TILE
import feed.LabelType.ENGINE_NATIVE_AD
import feed.LabelType.PARTNER_CONTENT
import feed.LabelType.SPECIAL_COMMERCIAL
import app.feed.OpenWebPage
import app.feed.StatefulTeaser
import coil.request.ImageRequest
import nl.rd.app.R
import app.extension.ColorResolver

class QueueTeaserViewHolder(private val binding: QueueTeaserBinding) :
    TeaserListViewHolder(binding.root) {

    override fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit) {
        // 'item' is of type 'Diffable', cast it to a 'StatefulTeaser'.
        require(item is StatefulTeaser)

        val (teaser, _) = item

        // 'teaser' is of type 'FeedItem' cast it to a 'QueueItem'
        require(teaser is FeedItem.QueueItem)

        // Set on every bind so a recycled view hides the image when this teaser has none. Loading
        // waits for layout so the resized URL matches the view's size.
        binding.image.isVisible = teaser.thumbnailUrl != null

        teaser.thumbnailUrl?.also { thumbnail ->
            binding.image.apply {
                doOnLayout {
                    val url = thumbnail.getResizedUrl(width, height)
                    val imageLoader = context.imageLoader
                    val request = ImageRequest.Builder(context)
                    request.data(url)
                    request.target(this)
                    request.placeholder(R.drawable.placeholder)
                    imageLoader.enqueue(request.build())
                }
            }
        }

        binding.title.text = teaser.title

        binding.label.apply {
            // teaser.type is used as an index into LabelType.entries, so a value outside the
            // enum's range throws IndexOutOfBoundsException. Only the two commercial types get a
            // text and background pair; the other three hide the label.
            val r = when(LabelType.entries[teaser.type]) {
                EDITORIAL -> null
                SPECIAL_COMMERCIAL -> R.string.teaserqueue_special to R.drawable.bg_commercieel_label
                PARTNER_CONTENT -> R.string.teaserqueue_partnercontent to R.drawable.bg_commercieel_advertorial_label
                ENGINE_AD_TILE -> null
                ENGINE_NATIVE_AD -> null
            }
            if (r == null) {
                isVisible = false
                return@apply
            }
            val (stringRes, backgroundDrawable) = r
            val string = resources.getString(stringRes)
            isVisible = true
            text = string
            contentDescription = string.lowercase()
            setBackgroundResource(backgroundDrawable)
        }

        binding.description.apply {
            isVisible = teaser.description != null
            text = teaser.description
        }

        binding.root.apply {
            setBackgroundColor(ColorResolver.resolve(context, LabelType.entries[teaser.type].asLabelColor))
            // A teaser without a URL still takes the click but triggers no action.
            setOnClickListener { teaser.url?.let { onActionTriggered(OpenWebPage(it)) } }
        }
    }
}

/**
 * The when covers all five label types with no else branch, so a new type must be given a color
 * here before this compiles. The values are theme attributes resolved by ColorResolver.
 */
private val LabelType.asLabelColor
    @AttrRes get() = when(this) {
        EDITORIAL -> R.attr.colorEditorial
        SPECIAL_COMMERCIAL -> R.attr.colorCommercial
        PARTNER_CONTENT -> R.attr.colorCommercialAdvertorial
        ENGINE_AD_TILE -> R.attr.colorService
        ENGINE_NATIVE_AD -> R.attr.colorCta
    }
