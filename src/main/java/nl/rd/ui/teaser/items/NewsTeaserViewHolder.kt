/*
 * Binds a single news teaser row together with its podcast play/pause control. bindItem fills the
 * text, date, background and click actions, then passes the teaser's player state to
 * bindPlaybackState. That method is public, so the button icon and loading indicator can be
 * refreshed without rebinding the rest of the row.
 */
package nl.rd.ui.teaser.items

import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.feed.OpenArticle
import databinding.NewsTeaserBinding
import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FragmentAction
import app.feed.More
import app.feed.StatefulTeaser
import nl.rd.app.R
import player.PodcastState as PlayerState
import app.extension.formatDateTime
import app.extension.ColorResolver
import app.feed.TogglePodcast

class NewsTeaserViewHolder(private val binding: NewsTeaserBinding) :
    TeaserListViewHolder(binding.root) {

    override fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit) {
        // 'item' is of type 'Diffable', cast it to a 'StatefulTeaser'.
        require(item is StatefulTeaser)

        val (teaser, state) = item

        // 'teaser' is of type 'FeedItem' cast it to a 'NewsItem'
        require(teaser is FeedItem.NewsItem)

        binding.title.text = teaser.title
        binding.category.text = teaser.category
        binding.category.contentDescription = teaser.category?.lowercase()

        val showDescription = ColorResolver.isDarkMode(binding.root.context)
        // takeIf yields null outside dark mode, so the text is cleared and the view is hidden in
        // the same step.
        teaser.description.takeIf { showDescription }.let { description ->
            binding.description.apply {
                text = description
                isVisible = showDescription
            }
        }

        binding.date.apply {
            // isInvisible keeps the date's space in the layout when there is no date, so
            // neighbouring views do not shift.
            isInvisible = teaser.date == null
            text = teaser.date?.formatDateTime(binding.root.context)
        }

        // Clicking the more button results in the 'actions popup'
        binding.moreButton.setOnClickListener {
            onActionTriggered(More(teaser.id))
        }

        val colorResource = teaser.type.colorResId

        binding.root.apply {
            // Transparent is set explicitly so a recycled row drops the previous teaser's
            // background.
            val backgroundColor = if (colorResource != null) {
                ColorResolver.resolve(context, colorResource)
            } else {
                ContextCompat.getColor(context, R.color.transparent)
            }
            setBackgroundColor(backgroundColor)
        }

        // The root and the play/pause button trigger the same action.
        val openNews = { onActionTriggered(if (teaser.isPodcast) TogglePodcast(teaser.id, teaser.isPremium) else OpenArticle(teaser.id)) }
        // Podcast teasers toggle playback with their id and premium flag; all others open the
        // article.
        binding.root.setOnClickListener { openNews() }

        binding.playPauseButton.apply {
            setOnClickListener { openNews() }
            isVisible = teaser.isPremium
        }

        bindPlaybackState(state)
    }

    fun bindPlaybackState(state: PlayerState?) {
        val playbackState = state?.state
        // Buffering counts as playing for the icon, so a tap during loading already shows pause. A
        // null state or any other playback state shows play.
        val speaking = playbackState != null &&
            (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                playbackState.state == PlaybackStateCompat.STATE_PLAYING)

        binding.playPauseButton.setImageResource(if (speaking) R.drawable.ic_pause_circled else R.drawable.ic_play_circled)

        // Only buffering shows the spinner; while playing, the pause icon shows without it.
        binding.loadingIndicator.isVisible = playbackState?.state == PlaybackStateCompat.STATE_BUFFERING
    }
}
