package session

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

/**
 * The session's queue: one entry per item of the loaded playlist, described by its metadata.
 */
class MediaItemsQueueNavigator(
    mediaSession: MediaSessionCompat,
    private val mediaItems: () -> List<MediaMetadataCompat>,
) : TimelineQueueNavigator(mediaSession) {
    /**
     * Reads the list fresh on each call. windowIndex must stay within it, so the player's timeline
     * and this list must keep the same length and order.
     */
    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat =
        mediaItems()[windowIndex].description
}
