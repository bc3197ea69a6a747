/*
 * Feeds controller events back into an AudioPlayer's state flow. A state change is copied in only
 * when the controller's current item has no numeric media id, or one equal to the loaded article
 * id. Errors replace the playback state with the empty one and keep the article and podcast.
 */
package player

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.media.PlaybackConstants
import app.player2.Player
import app.player2.PlayerController
import app.player2.PlayerObserver as PlayerListener

internal class PlayerStateListener(val owner: AudioPlayer) : PlayerListener {
    override fun onStateChanged(player: Player, state: PlaybackStateCompat) {
        val oldState = owner.state.value
        // Only accept the new state when it belongs to the current article.
        val item = player.currentItem
        val newId = item?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // A missing or non-numeric media id is not rejected, so its state is still applied.
        if (newId?.toIntOrNull() != null && newId.toInt() != oldState.articleId) {
            return // State of a different item.
        }
        owner.state.value = oldState.copy(state = state)
    }

    override fun onConnectionChanged(player: PlayerController) = Unit
    override fun onMetadataChanged(player: Player) = Unit
    override fun onPositionChanged(player: Player, position: Long, duration: Long) = Unit

    override fun onError(player: Player, error: Throwable?) {
        error ?: return
        owner.state.value = owner.state.value.copy(state = PlaybackConstants.EMPTY_STATE)
    }
}
