package binder

import android.support.v4.media.session.PlaybackStateCompat
import nl.rd.app.R
import player.PodcastState
import ui.binding.TeaserMultiArticleFirstItemBinding

/**
 * The first, large teaser of a multi-teaser row; its description shows only at full width.
 */
class FirstItemBinder(val binding: TeaserMultiArticleFirstItemBinding, val screenIsFullWidth: Boolean) {

    /**
     * Playing or buffering shows the pause icon; no state shows the play icon.
     */
    fun bindPlayerState(state: PodcastState?) {
        // Three levels: the PodcastState, its playback state, then the numeric state. A null at
        // any level reads as not playing.
        val playing = state?.state?.state in listOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING)
        binding.podcastButton.setImageResource(if (playing) R.drawable.ic_pause_circled else R.drawable.ic_play_circled)
    }
}
