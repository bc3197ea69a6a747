/*
 * Receives a loaded playlist, its current item and start options, or an IllegalArgumentException.
 */
package app.player2

import android.support.v4.media.MediaMetadataCompat

interface PlaylistListener
{
    fun onPlaylistLoaded(playlist: List<MediaMetadataCompat>, currentItem: MediaMetadataCompat, playWhenReady: Boolean, index: Long?)

    fun onError(error: IllegalArgumentException)

}
