/*
 * Declares the callbacks a player analytics consumer implements, plus two value types describing
 * when events happened. EventTime records a timestamp together with the current and content
 * positions in their timelines. Events groups the flags raised in one batch with the EventTime of
 * each flag. Event objects in this package call these methods when a ListenerSet invokes them,
 * often calling a deprecated method beside its newer counterpart, so an implementation of both
 * sees such an event twice.
 */
package player.analytics;

import android.util.SparseArray;

import base.Objects;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Arrays;

/**
 * A listener for player events, each reported together with its [EventTime].
 */
public interface PlayerEventListener {

    /** Time information of an event. */
    final class EventTime {

        public final long realtimeMs;
        public final Timeline timeline;
        /**
         * windowIndex and mediaPeriodId locate positionMs within timeline.
         */
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final long positionMs;
        /**
         * The content fields locate contentPositionMs within contentTimeline in the same way, kept
         * separately from the main position.
         */
        public final Timeline contentTimeline;
        public final int contentWindowIndex;
        public final MediaSource.MediaPeriodId contentMediaPeriodId;
        public final long contentPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(
                long realtimeMs,
                Timeline timeline,
                int windowIndex,
                MediaSource.MediaPeriodId mediaPeriodId,
                long positionMs,
                Timeline contentTimeline,
                int contentWindowIndex,
                MediaSource.MediaPeriodId contentMediaPeriodId,
                long contentPositionMs,
                long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.positionMs = positionMs;
            this.contentTimeline = contentTimeline;
            this.contentWindowIndex = contentWindowIndex;
            this.contentMediaPeriodId = contentMediaPeriodId;
            this.contentPositionMs = contentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        /**
         * Two times match only when all ten fields agree. The six primitive fields are compared
         * with == before the four object fields go through Objects.equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            EventTime eventTime = (EventTime) o;

            return realtimeMs == eventTime.realtimeMs
                    && windowIndex == eventTime.windowIndex
                    && positionMs == eventTime.positionMs
                    && contentWindowIndex == eventTime.contentWindowIndex
                    && contentPositionMs == eventTime.contentPositionMs
                    && totalBufferedDurationMs == eventTime.totalBufferedDurationMs
                    && Objects.equal(timeline, eventTime.timeline)
                    && Objects.equal(mediaPeriodId, eventTime.mediaPeriodId)
                    && Objects.equal(contentTimeline, eventTime.contentTimeline)
                    && Objects.equal(contentMediaPeriodId, eventTime.contentMediaPeriodId);
        }

        @Override
        public int hashCode() {
            // Boxes the same ten fields into an array, so times that are equal under equals also
            // get the same hash.
            return Arrays.hashCode(
                    new Object[] {
                            realtimeMs,
                            timeline,
                            windowIndex,
                            mediaPeriodId,
                            positionMs,
                            contentTimeline,
                            contentWindowIndex,
                            contentMediaPeriodId,
                            contentPositionMs,
                            totalBufferedDurationMs
                    });
        }
    }

    /** A set of [Player] events. */
    final class Events {

        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        /**
         * Creates the event set.
         *
         * @param flags The [FlagSet] containing the listener events.
         * @param eventTimes A map which maps event flags to their associated [EventTime].
         */
        public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            // Copies only the entries whose flags are set, in flag order. Later changes to the
            // caller's array therefore do not reach this object. For example, flags {3, 7} with
            // entries for 3, 5 and 7 keeps 3 and 7.
            SparseArray<EventTime> copiedEventTime = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int event = flags.get(i);
                EventTime eventTime = eventTimes.get(event);
                // Every set flag must have an EventTime; a missing one makes requireNonNull throw
                // NullPointerException.
                java.util.Objects.requireNonNull(eventTime);
                copiedEventTime.append(event, eventTime);
            }
            this.eventTimes = copiedEventTime;
        }

        /**
         * Returns true if the given event occurred.
         *
         * @param event The event.
         * @return true if the event occurred.
         */
        public boolean contains(int event) {
            // The check reads the FlagSet's flags directly; eventTimes is not consulted, although
            // the constructor guarantees it has an entry for each flag that is set.
            return flags.flags.get(event);
        }
    }

    /**
     * PlayerErrorEvent calls this for kind 0 without passing the error.
     */
    void onPlayerErrorChanged();

    void onDrmKeysRestored();

    void onDrmSessionAcquired();

    void onDrmKeysLoaded();

    /**
     * SimpleEvent calls this for kind 0.
     */
    @Deprecated
    void onSeekProcessed();

    void onShuffleModeChanged();

    void onVideoDecoderReleased();

    void onRenderedFirstFrame();

    void onIsLoadingChanged();

    void onSkipSilenceEnabledChanged();

    void onVideoFrameProcessingOffset();

    void onAudioCodecError();

    void onVideoDisabled(DecoderCounters counters);

    @Deprecated
    void onDecoderInputFormatChanged();

    @Deprecated
    void onDecoderDisabled();

    void onAudioDisabled();

    /**
     * IntStateEvent calls this just before onDrmSessionAcquired.
     */
    @Deprecated
    void onDrmSessionAcquiredLegacy();

    @Deprecated
    void onAudioInputFormatChangedLegacy();

    void onDeviceVolumeChanged();

    void onMaxSeekToPreviousPositionChanged();

    @Deprecated
    void onPlayerStateChanged();

    /**
     * DecoderEnabledEvent calls this after onAudioEnabled or onVideoEnabled.
     */
    @Deprecated
    void onDecoderEnabled();

    /**
     * LoadingChangedEvent calls this just before onIsLoadingChanged.
     */
    @Deprecated
    void onLoadingChanged();

    @Deprecated
    void onVideoInputFormatChangedLegacy();

    /**
     * DecoderInitializedEvent calls this first, then onAudioDecoderInitialized and
     * onDecoderInitialized.
     */
    @Deprecated
    void onAudioDecoderInitializedLegacy();

    void onAudioPositionAdvancing();

    /**
     * Receives only the MediaLoadData; LoadErrorEvent drops the exception and load info before
     * calling here.
     */
    void onLoadError(MediaLoadData mediaLoad);

    /**
     * PositionDiscontinuityEvent calls this without the reason, right before
     * onPositionDiscontinuity.
     */
    @Deprecated
    void onPositionDiscontinuityLegacy();

    void onAudioSinkError();

    @Deprecated
    void onVideoDecoderInitializedLegacy();

    void onAudioAttributesChanged();

    void onTracksInfoChanged();

    void onMediaMetadataChanged();

    /**
     * PlayerErrorEvent calls this for any kind other than 0, passing its stored error.
     */
    void onPlayerError(PlaybackException error);

    void onUpstreamDiscarded();

    void onTrackSelectionParametersChanged();

    void onAvailableCommandsChanged();

    void onRepeatModeChanged();

    void onDroppedVideoFrames();

    @Deprecated
    void onVideoSizeChangedLegacy();

    void onSurfaceSizeChanged();

    void onPlaybackSuppressionReasonChanged();

    void onPlayWhenReadyChanged();

    @Deprecated
    void onSeekStarted();

    void onMetadata();

    void onIsPlayingChanged();

    void onVideoEnabled();

    void onPlaybackParametersChanged();

    void onLoadCompleted();

    void onTracksChanged();

    void onAudioDecoderInitialized();

    void onLoadCanceled();

    @Deprecated
    void onStaticMetadataChanged();

    void onDeviceInfoChanged();

    void onPlaylistMetadataChanged();

    void onSeekBackIncrementChanged();

    void onSeekForwardIncrementChanged();

    void onVideoDecoderInitialized();

    void onLoadStarted();

    @Deprecated
    void onDecoderInitialized();

    void onAudioEnabled();

    /**
     * PositionDiscontinuityEvent passes here the reason it was constructed with.
     */
    void onPositionDiscontinuity(int reason);

    void onVolumeChanged();

    void onAudioDecoderReleased();

    /**
     * BandwidthEstimateEvent supplies these values; the bitrate it was given does not arrive here.
     */
    void onBandwidthEstimate(EventTime eventTime, int loadTimeMs, long bytesLoaded);

    /**
     * Use contains on events to test whether a flag was raised, and its eventTimes to find when
     * that event happened.
     */
    void onEvents(Player player, Events events);

    void onMediaItemTransition();

    void onTimelineChanged();

    void onPlaybackStateChanged();

    void onAudioUnderrun();

    void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData);

    void onVideoSizeChanged(VideoSize videoSize);
}
