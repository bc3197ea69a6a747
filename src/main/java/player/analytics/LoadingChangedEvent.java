/*
 * Dispatches a change picked by kind: 0 reports a shuffle mode change, and any other value reports
 * a loading change. The loading change goes first to the deprecated onLoadingChanged and then to
 * onIsLoadingChanged. The boolean value itself is not stored.
 */
package player.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadingChangedEvent implements ListenerSet.Listener {


    public final int kind;
    public LoadingChangedEvent(int kind, PlayerEventListener.EventTime eventTime, boolean z) {
        this.kind = kind;

    }

    @Override
    public final void invoke(Object object) {

        switch (this.kind) {
            case 0:
                ((PlayerEventListener) object).onShuffleModeChanged();
                return;
            default:
                PlayerEventListener e
                        = (PlayerEventListener) object;
                e.onLoadingChanged();
                e.onIsLoadingChanged();
                return;
        }
    }
}
