/*
 * Handles media session prepare requests by reading the MediaMetadataCompat that AudioPlayer.load
 * puts in the extras. The metadata goes to the player as a one-item playlist at index 0. Missing
 * extras or metadata are reported through the player's onError instead of preparing. Search, URI,
 * play, stop and custom commands are accepted and ignored.
 */
package player

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import androidx.core.os.BundleCompat
import app.player2.PlaylistListener
import com.google.android.exoplayer2.Player
import ki.MediaSessionCallbackBase
import nl.selsaren.pinchplayer.player.PlayerStreamService.MediaItemsCallback

class MediaSessionCallback(
    player: MediaItemsCallback,
) : MediaSessionCallbackBase(player) {

    /**
     * The same object given to the base class, typed as a PlaylistListener.
     */
    internal val player: PlaylistListener = player

    override fun onPrepareFromMediaId(extras: Bundle?, mediaId: String, playWhenReady: Boolean) {
        extras ?: return player.onError(IllegalArgumentException("Cannot prepare without extras"))
        val metadata = BundleCompat.getParcelable(
            extras,
            "nl.rd.di.player.MediaMetadataCompat",
            MediaMetadataCompat::class.java
        ) ?: return player.onError(IllegalArgumentException("Cannot prepare without required data in extras"))

        player.onPlaylistLoaded(
            playlist = listOf(metadata),
            currentItem = metadata,
            playWhenReady = playWhenReady,
            index = 0L
        )
    }

    override fun onPlayFromSearch(query: String) = Unit
    override fun onPlayFromUri(uri: Uri) = Unit
    override fun onCommand(player: Player, command: String) = Unit
    override fun onPlay() = Unit
    override fun onStop() = Unit
}
