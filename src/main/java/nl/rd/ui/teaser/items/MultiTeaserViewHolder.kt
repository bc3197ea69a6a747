/*
 * Binds a multi-teaser feed row. The first teaser always fills a large slot, and up to two more
 * fill smaller slots that show only when the holder was created in dark mode. bindItem unpacks the
 * StatefulTeaser and pairs its single player state with the teaser whose id matches it. It then
 * fills the first slot directly and the other slots through their ItemBinder instances. Every
 * click becomes a FragmentAction passed to the caller's callback, and each binder gets its
 * teaser's player state through bindPlayerState, either here or from the adapter through the
 * exposed getters.
 */
package nl.rd.ui.teaser.items

import androidx.activity.dpToPx
import coil.imageLoader
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import binder.FirstItemBinder
import binder.ItemBinder
import binder.ItemPreDrawAction
import app.analytics3.ArticleLabel as TeaserType
import ui.binding.ActionsBinding
import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FragmentAction
import nl.rd.model.MediaIcon as MediaType
import app.feed.More
import app.feed.OpenArticle
import app.feed.TogglePodcast
import app.feed.StatefulTeaser
import coil.request.ImageRequest
import nl.rd.app.R
import app.extension.ColorResolver

/**
 * screenIsFullWidth is passed only to FirstItemBinder, and the first slot checks it to decide
 * whether its description shows.
 */
class MultiTeaserViewHolder(
    private val binding: ActionsBinding,
    screenIsFullWidth: Boolean
) : TeaserListViewHolder(binding.root) {
    /**
     * Read once from the holder's context when the holder is created; every later bind uses this
     * value to decide whether the second and third slots and both separators appear.
     */
    private val isNightMode: Boolean = ColorResolver.isDarkMode(binding.root.context)

    private val firstItemBinder = FirstItemBinder(binding.first, screenIsFullWidth)
    private val secondItemBinder = ItemBinder(binding.second)
    private val thirdItemBinder = ItemBinder(binding.third)

    // The adapter updates each teaser's player state through these.
    val firstTeaser get() = firstItemBinder
    val secondTeaser get() = secondItemBinder
    val thirdTeaser get() = thirdItemBinder
    /**
     * Reports the same dark-mode flag that gates the second and third slots in bindItem.
     */
    val showsSubTeasers get() = isNightMode

    /**
     * Both require calls throw IllegalArgumentException unless the item is a StatefulTeaser
     * wrapping a TeaserListItem, so only such items may be routed to this holder.
     */
    override fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit) {
        // 'item' is of type 'Diffable', cast it to a 'StatefulTeaser'.
        require(item is StatefulTeaser)

        val (teaser, state) = item
        // 'teaser' is of type 'FeedItem' cast it to a 'TeaserListItem'
        require(teaser is FeedItem.TeaserListItem)

        val teasers = teaser.teasers

        // Create a lookup and track teaser state.
        val teaserWithStateLookup = teasers.associate { teaser ->
            teaser.id to state?.takeIf { teaser.id == it.articleId }
        }

        // The lookup above gives the single state only to the teaser whose id equals its articleId
        // and gives null to the rest: ids a, b, c with a state for b yield {a: null, b: state, c:
        // null}. first() throws NoSuchElementException on an empty list.
        val firstItem = teasers.first()
        val firstItemWithState = teaserWithStateLookup[firstItem.id]

        val firstBinding = firstItemBinder.binding

        val image = firstItem.thumbnailUrl
        // Visibility is set on every bind, so a recycled view whose previous teaser had an image
        // hides it when this one has none.
        firstBinding.image.isVisible = image != null
        if (image != null) {
            // Waits until the image view is measured so the resized URL uses its real width and
            // height; if the view is already laid out, the block runs at once.
            firstBinding.image.doOnLayout {
                val imageView = firstBinding.image
                val url = image.getResizedUrl(imageView.width, imageView.height)
                val imageLoader = imageView.context.imageLoader
                val request = ImageRequest.Builder(imageView.context)
                request.data(url)
                request.target(imageView)
                request.placeholder(R.drawable.placeholder)
                imageLoader.enqueue(request.build())
            }
        }

        firstBinding.title.text = firstItem.title
        firstBinding.label.apply {
            text = firstItem.category
            contentDescription = firstItem.category?.lowercase()
            isVisible = firstItem.category != null
        }

        firstBinding.description.apply {
            isVisible = firstItemBinder.screenIsFullWidth
            text = firstItem.description
        }

        // Clicking the more button results in the 'actions popup'
        firstBinding.moreButton.setOnClickListener { onActionTriggered(More(firstItem.id)) }

        val firstType = firstItem.type
        val firstColorResource = firstType.colorResId

        // Falls back to an explicit transparent color instead of leaving the background alone, so
        // a recycled row does not keep the previous teaser's tint.
        firstBinding.root.apply {
            val backgroundColor = if (firstColorResource != null) {
                ColorResolver.resolve(context, firstColorResource)
            } else {
                ContextCompat.getColor(context, R.color.transparent)
            }
            setBackgroundColor(backgroundColor)
        }

        // The root and the podcast button trigger the same action.
        val openFirstArticle = { onActionTriggered(if (firstItem.isPodcast) TogglePodcast(firstItem.id, firstItem.isPremium) else OpenArticle(firstItem.id)) }
        // Podcast teasers produce TogglePodcast with the id and premium flag; all others produce
        // OpenArticle.
        firstBinding.root.setOnClickListener { openFirstArticle() }

        firstBinding.podcastButton.apply {
            setOnClickListener { openFirstArticle() }
            isVisible = firstItem.isPremium
        }

        firstBinding.liveblog.isVisible = firstType == TeaserType.LIVEBLOG

        firstItemBinder.bindPlayerState(firstItemWithState)

        val mediaType = firstItem.mediaIcon
        firstBinding.mediaIconContainer.isVisible = mediaType != null
        if (mediaType != null) {
            val photoCount = firstItem.photoCount
            // The plural form is chosen by photoCount and the same number fills the format, so
            // counts of 1 and 5 can pick different strings.
            val mediaText = firstBinding.root.resources.getQuantityString(
                R.plurals.photo_count, photoCount, photoCount)

            firstBinding.photoCount.text = mediaText

            // VIDEO pins the icon to the image's top-start corner. Other types clear both
            // constraints, because a recycled view could still carry the VIDEO constraints.
            firstBinding.mediaIconContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                when (mediaType) {
                    MediaType.VIDEO -> {
                        startToStart = firstBinding.image.id
                        topToTop = firstBinding.image.id
                    }
                    else -> {
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                }
            }

            // A photo gallery shows the count next to the icon, so it uses tighter vertical padding and
            // keeps the side padding. Other types get an even 10dp on all sides.
            if (mediaType == MediaType.PHOTO) {
                firstBinding.mediaIconContainer.apply {
                    setPadding(paddingLeft, 6.dpToPx, paddingRight, 6.dpToPx)
                }
                firstBinding.photoCount.isVisible = true
            } else {
                firstBinding.mediaIconContainer.apply {
                    val padding = 10.dpToPx
                    setPadding(padding, padding, padding, padding)
                }
                firstBinding.photoCount.isVisible = false
            }

            firstBinding.mediaIcon.setImageResource(mediaType.drawableRes)
        }

        // These are theme attribute ids, not colors, and they are resolved against the current
        // theme: podcasts take colorSecondary and everything else takes colorPrimary.
        val labelColor =
            if (firstItem.isPodcast) R.attr.colorSecondary else R.attr.colorPrimary
        firstBinding.label.setTextColor(ColorResolver.resolve(firstBinding.root.context, labelColor))

        // With three teasers, every slot and both separators show. With two, only the vertical
        // separator and the second slot show; with one, neither shows. Outside dark mode all four
        // stay hidden whatever the count.
        binding.separatorHorizontal.isVisible = isNightMode && teasers.size > 2
        binding.separatorVertical.isVisible = isNightMode && teasers.size > 1
        binding.second.root.isVisible = isNightMode && teasers.size > 1
        binding.third.root.isVisible = isNightMode && teasers.size > 2

        if (isNightMode) {
            // zip stops at the shorter list. With two teasers only secondItemBinder is bound and
            // the third slot is left untouched while hidden, and teasers past the third are never
            // shown.
            listOf(secondItemBinder, thirdItemBinder).zip(teasers.drop(1))
                .forEach { (articleBinder, teaser) ->
                    val teaserWithState = teaserWithStateLookup[teaser.id]

                    articleBinder.binding.also { binding ->
                        binding.title.text = teaser.title
                        binding.label.apply {
                            text = teaser.category
                            isVisible = teaser.category != null
                        }

                        // Only bind the description in night mode.
                        val showDescription = ColorResolver.isDarkMode(binding.root.context)
                        // Evaluates to null when the context is not in dark mode, which clears any
                        // text a recycled view still held.
                        val descriptionText = teaser.description.takeIf { showDescription }

                        binding.description.apply {
                            text = descriptionText
                            isVisible = showDescription
                        }

                        // Clicking the more button results in the 'actions popup'
                        binding.moreButton.setOnClickListener { onActionTriggered(More(teaser.id)) }

                        val colorResource = teaser.type.colorResId

                        binding.root.apply {
                            val backgroundColor = if (colorResource != null) {
                                ColorResolver.resolve(context, colorResource)
                            } else {
                                ContextCompat.getColor(context, R.color.transparent)
                            }
                            setBackgroundColor(backgroundColor)
                        }

                        // The root and the podcast button trigger the same action.
                        val openArticle = { onActionTriggered(if (teaser.isPodcast) TogglePodcast(teaser.id, teaser.isPremium) else OpenArticle(teaser.id)) }
                        binding.root.setOnClickListener { openArticle() }

                        binding.podcastButton.apply {
                            setOnClickListener { openArticle() }
                            isVisible = teaser.isPremium
                        }

                        // Taken from the same map as the first slot, so only the teaser matching
                        // the state's articleId gets a non-null value.
                        articleBinder.bindPlayerState(teaserWithState)
                    }
                }

            // For each sub-slot, registers a listener on the row that runs ItemPreDrawAction once
            // just before the next draw and then removes itself. A new pair is added on every
            // dark-mode bind.
            listOf(binding.second, binding.third).forEach { itemBinding ->
                OneShotPreDrawListener.add(itemView, ItemPreDrawAction(itemView, itemBinding))
            }
        }
    }
}
