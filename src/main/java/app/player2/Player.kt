/*
 * Declares the transport controls, queries and observer registration a media player offers;
 * PlayerController implements it over a media browser session.
 */
package app.player2

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.player2.PlayerObserver as PlayerListener

interface Player
{
    fun rewind()

    fun isPlaying(): Boolean

    fun seekTo(position: Long)

    fun removeObserver(observer: PlayerListener)

    fun addObserver(observer: PlayerListener)

    val currentItem: MediaMetadataCompat?

    val currentState: PlaybackStateCompat

    // PlayerController returns -1 when no duration is known.
    fun getDuration(): Long

    fun playFromMediaId(extras: Bundle?, mediaId: String)

    fun pause()

    fun play()

    fun stop()

    fun setCurrentError(error: Throwable?)

    fun fastForward()

} // Player
