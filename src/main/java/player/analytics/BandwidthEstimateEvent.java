/*
 * Captures one bandwidth sample and, when a ListenerSet invokes it, forwards the event time, load
 * time and byte count to a PlayerEventListener.
 */
package player.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class BandwidthEstimateEvent implements ListenerSet.Listener {

    public final PlayerEventListener.EventTime eventTime;
    public final int loadTimeMs;
    public final long bytesLoaded;

    /**
     * The bitrate argument is not stored, so listeners see only loadTimeMs and bytesLoaded.
     */
    public BandwidthEstimateEvent(
            PlayerEventListener.EventTime eventTime, int loadTimeMs, long bytesLoaded, long bitrate) {
        this.eventTime = eventTime;
        this.loadTimeMs = loadTimeMs;
        this.bytesLoaded = bytesLoaded;
    }

    @Override
    public final void invoke(Object object) {
        long bytesLoaded = this.bytesLoaded;
        ((PlayerEventListener) object).onBandwidthEstimate(eventTime, this.loadTimeMs, bytesLoaded);
    }
}
