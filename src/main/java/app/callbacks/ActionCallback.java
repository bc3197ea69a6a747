/*
 * Bundles four unrelated one-method callbacks into one class: a scroll listener that slides a
 * player layout, a listener-set dispatcher, a guarded check for pending events, and a continuation
 * that records a remote-config fetch outcome. Each method casts target and extra to the types it
 * needs. The constructor arguments must therefore match the interface through which the instance
 * will be called, or the first cast throws ClassCastException.
 */
package app.callbacks;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;

import nl.rd.ui.player.PlayerFragment;

import com.google.android.exoplayer2.Player;
import player.analytics.PlayerEventListener;

import remoteconfig.FetchThrottledException;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ActionCallback implements SynchronizationGuard.CriticalSection, ListenerSet.Listener, Continuation, NestedScrollView.c_2 {
    /**
     * Read only by dispatch, where 1 selects the first-frame event and every other value selects
     * the discontinuity branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionCallback(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Animates only when a scroll crosses the controls position. With oldY 500, newY 100 and
     * controlsY 300 the first test holds and the offset for false is used; the reverse crossing
     * uses the offset for true. A scroll that stays on one side of 300 returns without animating.
     */
    @Override
    public final void a(NestedScrollView nestedScrollView, int newY, int oldY) {
        PlayerFragment fragment = (PlayerFragment) this.target;
        View layout = (ConstraintLayout) this.extra;
        int controlsY = fragment.getControlsY();
        float y;
        if (newY <= controlsY && controlsY <= oldY) {
            y = fragment.getMiniPlayerOffset(false);
        } else {
            if (!(oldY <= controlsY && controlsY <= newY)) {
                return;
            }
            y = fragment.getMiniPlayerOffset(true);
        }
        // Only the Y translation is animated, over 300 milliseconds.
        layout.animate().setDuration(300L).translationY(y);
    }

    /**
     * Both branches cast the listener argument to the type their event needs.
     */
    @Override
    public final void dispatch(Object obj) {
        switch (this.kind) {
            case 1: {
                ((PlayerEventListener) obj).onRenderedFirstFrame();
                break;
            }
            default: {
                Player.PositionInfo target1 = (Player.PositionInfo) this.target;
                Player.PositionInfo target2 = (Player.PositionInfo) this.extra;
                Player.Listener listener = (Player.Listener) obj;
                Player.Commands commands = AnalyticsCollector.EMPTY_COMMANDS;
                listener.onDiscontinuity();
                // Reason 4 is passed with the old and new positions held in target and extra,
                // after the plain onDiscontinuity call.
                listener.onPositionDiscontinuity(4, target1, target2);
            }
        }
    }

    /**
     * The result is the store's pending-events answer for the context in extra, returned as the
     * critical section's value.
     */
    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.target;
        TransportContext context = (TransportContext) this.extra;
        return uploader.eventStore.hasPendingEventsFor(context);
    }

    @Override
    public final Object onTaskComplete(Task task) {
        ConfigFetchHandler fetchHandler = (ConfigFetchHandler) this.target;
        Date fetchTime = (Date) this.extra;
        int[] backoffDurations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        // On success the status -1 and the fetch time from extra are written together under the
        // metadata lock, so other holders of that lock never see one without the other.
        if (task.isSuccessful()) {
            ConfigMetadataClient fetchStatusStore = fetchHandler.frcMetadata;
            synchronized (fetchStatusStore.frcInfoLock) {
                fetchStatusStore.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception lastFetchException = task.getException();
            if (lastFetchException != null) {
                // Throttling is recorded apart from other failures; a failed task with no
                // exception leaves the metadata unchanged.
                if (lastFetchException instanceof FetchThrottledException) {
                    fetchHandler.frcMetadata.updateLastFetchAsThrottled();
                } else {
                    fetchHandler.frcMetadata.updateLastFetchAsFailed();
                }
            }
        }
        // The incoming task is passed on unchanged, so later continuations see the same result or
        // exception.
        return task;
    }
}
