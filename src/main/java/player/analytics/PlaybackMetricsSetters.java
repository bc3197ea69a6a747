/*
 * Static wrappers that each forward one value to a platform builder: a network transfer duration
 * in milliseconds to PlaybackMetrics.Builder, and a link Uri to ContentInfo.Builder.
 */
package player.analytics;

import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.view.ContentInfo;

/**
 * Utility class to set values on platform builders.
 */
public final class PlaybackMetricsSetters {
    public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long ms) {
        builder.setNetworkTransferDurationMillis(ms);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
