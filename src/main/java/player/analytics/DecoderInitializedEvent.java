/*
 * Reports an audio decoder initialization to a PlayerEventListener. It calls the legacy audio
 * callback, the current audio callback and the generic decoder callback, in that order. The
 * constructor's arguments are not kept.
 */
package player.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DecoderInitializedEvent implements ListenerSet.Listener {

    public DecoderInitializedEvent(PlayerEventListener.EventTime eventTime, String str, long j, long j2) {
    }

    @Override
    public final void invoke(Object object) {
        PlayerEventListener e = (PlayerEventListener) object;
        e.onAudioDecoderInitializedLegacy();
        e.onAudioDecoderInitialized();
        e.onDecoderInitialized();
    }
}
