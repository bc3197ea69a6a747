/*
 * Callbacks PlayerController sends on state, connection, metadata, position and error changes;
 * addObserver also replays current values.
 */
package app.player2

import android.support.v4.media.session.PlaybackStateCompat

interface PlayerObserver
{
    fun onStateChanged(player: Player, state: PlaybackStateCompat)

    fun onConnectionChanged(player: PlayerController)

    fun onMetadataChanged(player: Player)

    fun onPositionChanged(player: Player, position: Long, duration: Long)

    fun onError(player: Player, throwable: Throwable?)
} // PlayerObserver
