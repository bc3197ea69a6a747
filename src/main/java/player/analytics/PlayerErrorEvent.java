/*
 * Reports a player error to a PlayerEventListener, with kind choosing the callback: 0 calls
 * onPlayerErrorChanged without the error, and any other value passes the stored error to
 * onPlayerError.
 */
package player.analytics;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerErrorEvent implements ListenerSet.Listener {

    public final int kind;
    public final PlaybackException error;

    /**
     * The ExoPlaybackException is kept as its PlaybackException supertype, and the event time is
     * dropped.
     */
    public PlayerErrorEvent(PlayerEventListener.EventTime eventTime, ExoPlaybackException error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            default:
                ((PlayerEventListener) object).onPlayerError(this.error);
                break;
            case 0:
                ((PlayerEventListener) object).onPlayerErrorChanged();
                break;
        }
    }
}
