/*
 * Declares an analytics sink for a player. It combines the inherited player, media source,
 * bandwidth and DRM callbacks with its own audio and video renderer callbacks and a few control
 * calls. Renderer events cover enabling and disabling with DecoderCounters, input format changes
 * with a DecoderReuseEvaluation, decoder setup and release, codec and sink errors, underruns and
 * frame statistics. setPlayer ties the sink to a player and its looper, updateMediaPeriodQueueInfo
 * passes the current period queue and reading period, and addListener attaches a MetricsListener.
 */
package player.analytics;

import android.os.Looper;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import drm.DrmSessionEventListener;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import upstream.BandwidthMeter;

/**
 * Receives player, media source, bandwidth and DRM events together with the renderer callbacks
 * declared here.
 */
public interface AnalyticsListener
        extends Player.Listener, MediaSourceEventListener, BandwidthMeter.EventListener, DrmSessionEventListener {

    void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioEnabled(DecoderCounters decoderCounters);

    void onAudioDisabled(DecoderCounters decoderCounters);

    void onVideoEnabled(DecoderCounters decoderCounters);

    void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onVideoDecoderInitialized(long decoderInitializationDurationMs, String decoderName, long elapsedRealtimeMs);

    void onAudioDecoderInitialized(long audioTrackInitializationDurationMs, String audioTrackName, long elapsedRealtimeMs);

    /**
     * totalOffsetUs is a sum over frameCount frames, so the mean offset per frame is their
     * quotient; for example, 30000 over 15 frames is 2000 microseconds per frame.
     */
    void onVideoFrameProcessingOffset(int frameCount, long totalOffsetUs);

    void release();

    void onDroppedFrames(int droppedFrames, long elapsedMs);

    void notifySeekStarted();

    void onAudioSinkError(Exception audioTrackException);

    void onAudioDecoderReleased(String decoderName);

    void onRenderedFirstFrame(long presentationTimeUs, Object output);

    void onVideoDecoderReleased(String decoderName);

    void onAudioCodecError(Exception audioCodecError);

    void onVideoCodecError(Exception videoCodecError);

    /**
     * bufferSizeMs expresses bufferSize as a duration, and elapsedSinceLastFeedMs is the time
     * since data was last written to the sink.
     */
    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onVideoDisabled(DecoderCounters decoderCounters);

    /**
     * The looper passed here goes together with the player it accompanies.
     */
    void setPlayer(Player player, Looper looper);

    void updateMediaPeriodQueueInfo(com.google.common.collect.c0_2 queue, MediaSource.MediaPeriodId readingPeriod);

    void onAudioPositionAdvancing(long mediaPositionMs);

    void addListener(MetricsListener listener);
}
