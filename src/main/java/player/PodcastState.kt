/*
 * Pairs an article id and its fetched podcast, null until loaded, with a playback state.
 */
package player

import android.support.v4.media.session.PlaybackStateCompat
import app.analytics3.Article2

data class PodcastState internal constructor(
    val articleId: Int,
    val podcast: Article2?,
    val state: PlaybackStateCompat,
)
