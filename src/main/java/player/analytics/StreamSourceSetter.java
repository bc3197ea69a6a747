package player.analytics;

import android.media.metrics.PlaybackMetrics;

public final class StreamSourceSetter {
    /*
     * Sets the stream source on the given metrics builder.
     */
    public static void setStreamSource(PlaybackMetrics.Builder metricsBuilder, int value) {
        // value is forwarded as is, with no range check here.
        metricsBuilder.setStreamSource(value);
    }
}
