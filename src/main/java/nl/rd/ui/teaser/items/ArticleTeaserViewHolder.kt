/*
 * Binds an article teaser row: thumbnail, title, category label, optional description, colors,
 * media icon and a play/pause control for podcasts. bindItem unwraps the StatefulTeaser and hands
 * the article and its player state to bindArticle. bindPlaybackState can also be called on its own
 * to refresh only the play/pause icon and the loading indicator when the player state changes.
 * Taps on the row and on the play button send the same action, and the more button sends More with
 * the article id.
 */
package nl.rd.ui.teaser.items

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import coil.imageLoader
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FragmentAction
import app.feed.OpenArticle as OpenArticleAction
import app.feed.StatefulTeaser
import app.feed.TogglePodcast
import app.feed.More
import app.extension.ColorResolver
import app.extension.formatDateTime
import coil.request.ImageRequest
import nl.rd.app.R
import nl.rd.model.MediaIcon
import player.PodcastState as PlayerState
import ui.binding.TeaserArticleItemBinding

internal class ArticleTeaserViewHolder(
    private val binding: TeaserArticleItemBinding,
    private val showDescription: Boolean,
) :
    TeaserListViewHolder(binding.root) {

    /**
     * Fixed to false, so the date branch in bindArticle hides the date view.
     */
    private val showDate: Boolean = false

    override fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit) {
        require(item is StatefulTeaser)

        val pageItem = item.teaser
        require(pageItem is FeedItem.ArticleItem)
        bindArticle(pageItem, item.state, onActionTriggered)
    }

    fun bindArticle(
        article: FeedItem.ArticleItem,
        state: PlayerState?,
        onActionTriggered: (FragmentAction) -> Unit
    ) {
        // If there's a thumbnailUrl, show it
        val thumbnail = article.thumbnailUrl
        binding.image.isVisible = thumbnail != null
        if (thumbnail != null) {
            // The resized URL uses the view's current width and height, so this must only run once
            // the view has real dimensions.
            fun loadImage() {
                binding.image.context.imageLoader
                    .enqueue(
                        ImageRequest.Builder(binding.image.context)
                            .data(thumbnail.getResizedUrl(binding.image.width, binding.image.height))
                            .target(binding.image)
                            .crossfade(true)
                            .placeholder(R.drawable.placeholder)
                            .build()
                    )
            }

            // A view that has not been laid out, or has a layout pending, may still report a size
            // of zero or a stale size.
            if (ViewCompat.isLaidOut(binding.image) && !binding.image.isLayoutRequested) {
                // If the view is already laid out, load the image immediately
                loadImage()
            } else {
                // Otherwise, wait for the view to be laid out
                binding.image.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing itself first makes the listener fire once, so later layout
                        // passes do not queue the same request again.
                        v.removeOnLayoutChangeListener(this)

                        loadImage()
                    }
                })
            }
        }

        binding.title.text = article.title
        binding.label.apply {
            text = article.category
            // The spoken label is the lowercased category, for example "Sport" becomes "sport".
            contentDescription = article.category?.lowercase()
            isVisible = article.category != null
        }

        binding.description.apply {
            isVisible = showDescription
            // The text is cleared when hidden so a reused row keeps no old description.
            text = if (showDescription) article.description else null
        }

        binding.moreButton.setOnClickListener {
            onActionTriggered(More(article.id))
        }

        // This theme attribute is resolved further down to color the category label.
        val accentColor = if (article.hasTagStyle) {
            R.attr.colorSecondary
        } else {
            R.attr.colorPrimary
        }

        binding.date.apply {
            if (showDate) {
                val date = article.date
                isVisible = date != null
                text = date?.formatDateTime(binding.root.context)
            } else {
                isVisible = false
            }
        }


        binding.label.setTextColor(ColorResolver.resolve(binding.root.context, accentColor))

        // The type's color attribute is resolved against the theme; without one the background is
        // transparent, which also resets a reused row.
        val backgroundColor = article.type.colorResId?.let { backgroundColorAttr ->
            ColorResolver.resolve(binding.root.context, backgroundColorAttr)
        } ?: ContextCompat.getColor(binding.root.context, R.color.transparent)

        binding.root.setBackgroundColor(backgroundColor)

        // One handler is shared by the row and the play button: podcasts toggle playback, other
        // articles open.
        val onClick: (View) -> Unit = {
            onActionTriggered(
                if (article.isPodcast) {
                    TogglePodcast(article.id, article.isPremium)
                } else {
                    OpenArticleAction(article.id)
                }
            )
        }

        binding.root.setOnClickListener(onClick)

        binding.playPauseButton.apply {
            isVisible = article.isPodcast
            setOnClickListener(onClick)
        }

        bindPlaybackState(state)

        binding.mediaIcon.apply {
            val mediaIcon = article.mediaIcon
            isVisible = mediaIcon != null

            // A null mediaIcon means no icon. The view is hidden and its constraints are left
            // untouched.
            if (mediaIcon != null) {

                // Constrain the icon to the image only for the video icon
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams

                // Only the video icon is pinned to the image's bottom and end; other icons have
                // these constraints unset, so a reused row does not keep the video position.
                if (mediaIcon == MediaIcon.VIDEO) {
                    layoutParams.bottomToBottom = binding.image.id
                    layoutParams.endToEnd = binding.image.id
                } else {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                }

                // Assigning the layout params back makes the changed constraints take effect.
                this.layoutParams = layoutParams

                setImageResource(mediaIcon.drawableRes)
            }
        }
    }

    /**
     * Updates the play/pause button and the loading indicator for the given player state.
     */
    fun bindPlaybackState(state: PlayerState?) {
        // The name is reused for the inner playback state. For example, STATE_BUFFERING gives the
        // pause icon and a visible loading indicator, STATE_PLAYING gives the pause icon with no
        // indicator, and null or any other state gives the play icon.
        val state = state?.state
        val isPlayingOrBuffering =
            state != null && (state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_BUFFERING)

        binding.playPauseButton.setImageResource(if (isPlayingOrBuffering) R.drawable.ic_pause_circled else R.drawable.ic_play_circled)
        binding.loadingIndicator.isVisible = state != null && state.state == PlaybackStateCompat.STATE_BUFFERING
    }

    companion object {
        const val VIEW_TYPE = 2
    }
}
