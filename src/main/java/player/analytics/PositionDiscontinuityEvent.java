/*
 * Reports a position discontinuity to a PlayerEventListener. It calls the deprecated no-argument
 * callback first and then onPositionDiscontinuity with the stored reason. The old and new
 * positions and the event time are not kept.
 */
package player.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PositionDiscontinuityEvent implements ListenerSet.Listener {

    public final int reason;

    public PositionDiscontinuityEvent(
            int reason, Player.PositionInfo oldPositionInfo, Player.PositionInfo newPositionInfo,
            PlayerEventListener.EventTime eventTime) {

        this.reason = reason;
    }

    @Override
    public final void invoke(Object object) {
        PlayerEventListener listener =
                (PlayerEventListener) object;
        listener.onPositionDiscontinuityLegacy();
        listener.onPositionDiscontinuity(this.reason);
    }
}
