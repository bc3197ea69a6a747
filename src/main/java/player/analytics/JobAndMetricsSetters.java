/*
 * Holds single-call wrappers for platform builder setters; setNetworkBytesRead forwards its value
 * unchanged, and setExpedited always passes true.
 */
package player.analytics;

import android.app.job.JobInfo;
import android.media.metrics.PlaybackMetrics;

/**
 * Wrappers for newer platform builder setters.
 */
public final class JobAndMetricsSetters {
    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long value) {
        builder.setNetworkBytesRead(value);
    }
}
