package app.player2

import android.support.v4.media.MediaMetadataCompat

interface PlaylistListener
{
    // ms may be null when no time is given.
    fun onPlaylistLoaded(playlist: List<MediaMetadataCompat>, current: MediaMetadataCompat?, isInitialLoad: Boolean, ms: Long?)

    fun onError(error: IllegalArgumentException)

}
