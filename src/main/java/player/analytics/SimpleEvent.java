/*
 * Dispatches a no-argument event picked by kind: 0 reports a processed seek through the deprecated
 * callback, 1 reports loaded DRM keys, and any other value reports restored DRM keys. The event
 * time is not stored.
 */
package player.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class SimpleEvent implements ListenerSet.Listener {

    public final int kind;

    public SimpleEvent(PlayerEventListener.EventTime time, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object object) {

        switch (this.kind) {
            case 0 ->
                    ((PlayerEventListener) object).onSeekProcessed();
            case 1 ->
                    ((PlayerEventListener) object).onDrmKeysLoaded();
            default ->
                    ((PlayerEventListener) object).onDrmKeysRestored();
        }
    }
}
