/*
 * Bound update that mirrors a playback state onto the play/pause button, the optional badge button
 * in the constraints layout and the loading indicator.
 */
package app.player

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageButton
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.rd.app.R
import nl.rd.ui.player.PlayerFragment

class UpdatePlayPauseButtonFunction(receiver: Any?) : FunctionReferenceImpl(1, receiver, PlayerFragment::class.java, "updatePlayPauseButton", "updatePlayPauseButton(Landroid/support/v4/media/session/PlaybackStateCompat;)V", 0), Function1<PlaybackStateCompat, Unit> {
    override fun invoke(state: PlaybackStateCompat) {
        val fragment = this.receiver as PlayerFragment
        // 6 is buffering, 3 is playing
        val playPause = if (state.state != 6 && state.state != 3) R.drawable.ic_player_play else R.drawable.ic_player_pause
        val binding = fragment.binding
        binding.playPauseButton.setImageResource(playPause)
        (binding.constraints?.badge as ImageButton?)?.setImageResource(playPause)
        // The indicator shows only while buffering; INVISIBLE keeps its space in the layout.
        binding.loadingIndicator.visibility = if (state.state != 6) View.INVISIBLE else View.VISIBLE
    }
}
