/*
 * Dispatches one of four events to a PlayerEventListener, picked by kind: 0 is playback state, 1
 * is repeat mode, 2 is playback suppression reason, and any other value is DRM session
 * acquisition. The value and event time are not kept.
 */
package player.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class IntStateEvent implements ListenerSet.Listener {

    public final int kind;

    public IntStateEvent(PlayerEventListener.EventTime eventTime, int value, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object object) {

        switch (this.kind) {
            case 0:
                ((PlayerEventListener) object).onPlaybackStateChanged();
                return;
            case 1:
                ((PlayerEventListener) object).onRepeatModeChanged();
                return;
            case 2:
                ((PlayerEventListener) object).onPlaybackSuppressionReasonChanged();
                return;
            default:
                PlayerEventListener e =
                        (PlayerEventListener) object;
                // The deprecated callback runs before the current one.
                e.onDrmSessionAcquiredLegacy();
                e.onDrmSessionAcquired();
                return;
        }
    }
}
