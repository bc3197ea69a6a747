/*
 * When a ListenerSet invokes it, tells a PlayerEventListener that the skip-silence setting
 * changed; the constructor arguments are not kept.
 */
package player.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class BooleanEvent implements ListenerSet.Listener {

    public BooleanEvent(PlayerEventListener.EventTime eventTime,
            boolean z) {
    }

    @Override
    public final void invoke(Object object) {
        ((PlayerEventListener) object).onSkipSilenceEnabledChanged();
    }
}
