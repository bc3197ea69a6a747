/*
 * Implements many unrelated single-method callbacks behind one class. The integer kind picks a
 * branch, and the target object is cast to whatever that branch needs. The callbacks cover
 * analytics listener registration, dropped-event accounting from a cursor, player event dispatch,
 * guarded store and scheduler work, codec scoring, remote-config activation, request error
 * reporting and a delete-confirmation menu action. Methods that do not switch on kind assume the
 * single target type their interface implies, so a target of another type fails at the cast.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsDeferredProxy;
import analytics.AnalyticsEventListener;

import async.BatchTask;
import async.CompletableBatchTask;

import breadcrumbs.BreadcrumbReceiver;

import configcache.ConfigContainer;

import connector.AnalyticsConnectorReceiver;

import dialog.MaterialDialogBuilder;

import eventlogging.BlockingEventLogger;

import inject.Deferred;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import listeners.DialogClickListener;

import logging.Logger;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import measurement.AnalyticsConnectorHandle;

import mediacodec.CodecInfo;
import mediacodec.CodecUtil;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import nl.rd.app.R;
import nl.rd.ui.downloads.DownloadsOverviewFragment;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import piano.PianoError;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackInfo;
import player.PlaybackLoop;
import com.google.android.exoplayer2.Player;
import player.PlayerImpl;
import player.analytics.ActivateContinuation;
import player.analytics.PlayerEventListener;

import remoteconfig.RemoteConfig;

import requests.RequestSender;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import tracing.LogTree;

import com.google.android.datatransport.Encoding;

import com.google.android.exoplayer2.util.ListenerSet;

import webview.compat.WrapperHolder;

public final class MultiCallback implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, PlaybackLoop.UpdateListener, ListenerSet.Listener, CodecUtil.ScoreProvider, Deferred.DeferredHandler, SuccessContinuation, Toolbar.OnMenuItemClickListener, RequestSender.ErrorCallback {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called once the connector provider is available; target must be the deferred analytics
     * proxy.
     */
    @Override
    public final void registerListener(Provider provider) {
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy) this.target;
        Logger logger = Logger.INSTANCE;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        AnalyticsConnectorReceiver analyticsConnectorReceiver = new AnalyticsConnectorReceiver(connector);
        AnalyticsEventListener listener = new AnalyticsEventListener();
        AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", listener);
        // Registration is tried with the "clx" origin first and retried with "crash". The wrapper
        // and logger below are built only if one registration returns a handle.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.registerAnalyticsConnectorListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            WrapperHolder wrapperHolder = new WrapperHolder(7, 0);
            BlockingEventLogger eventLogger = new BlockingEventLogger(analyticsConnectorReceiver, TimeUnit.MILLISECONDS);
            // Under the proxy's lock, each handler already in the proxy's list is passed to the
            // wrapper. The listener and the proxy then receive the same wrapper and event logger.
            synchronized (proxy) {
                for (BreadcrumbReceiver breadcrumbReceiver : (ArrayList<BreadcrumbReceiver>) proxy.breadcrumbHandlers) {
                    wrapperHolder.setBreadcrumbReceiver(breadcrumbReceiver);
                }
                listener.breadcrumbReceiver = wrapperHolder;
                listener.eventLogger = eventLogger;
                proxy.breadcrumbSource = wrapperHolder;
                proxy.eventLogger = eventLogger;
            }
        } else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SQLiteEventStore.DEFAULT_ENCODING;
        SQLiteEventStore store = (SQLiteEventStore) this.target;
        // Each row gives a count in column 0 and a string key in column 1, recorded as dropped for
        // reaching the retry limit.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String s = cursor.getString(1);
            store.recordLogEventDropped(i, LogEventDropped.Reason.MAX_RETRIES_REACHED, s);
        }
        return null;
    }

    @Override
    public void dispatch(Object event) {
        // Kind 5 reports the playback state and loading flag from the PlaybackInfo. Kind 6 reports
        // the volume read through the component listener's outer player, and any other kind
        // reports the player's release.
        switch (this.kind) {
            case 5: {
                PlaybackInfo info = (PlaybackInfo) this.target;
                Player.Listener listener = (Player.Listener) event;
                int i = PlayerImpl.DEFAULT_MODE;
                boolean loading = info.loading;
                listener.onStateChanged(info.playbackState, loading);
                break;
            }
            case 6: {
                PlayerImpl.ComponentListener componentListener = (PlayerImpl.ComponentListener) this.target;
                ((Player.Listener) event).onVolumeChanged(componentListener.outer.volume);
                break;
            }
            default: {
                ((PlayerEventListener) event).onPlayerReleased();
                break;
            }
        }
    }

    @Override
    public final Object execute() {
        // Kind 0 returns the store's cleanup result and 1 resets client metrics. Any other kind
        // schedules every active context with attempt 1, so an empty context list schedules
        // nothing.
        switch (this.kind) {
            case 0:
                return ((EventStore) this.target).cleanUp();
            case 1:
                ((Uploader) this.target).clientHealthMetricsStore.resetClientMetrics();
                return null;
            default: {
                WorkInitializer initializer = (WorkInitializer) this.target;
                for (TransportContext context : initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public final int evaluate(Object obj) {
        Format format = (Format) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecUtil.PROFILE_PATTERN;
        // The score is 1 when the codec supports the format and 0 when it does not.
        int i = -1;
        try {
            i = codecInfo.isFormatSupported(format) ? 1 : 0;
        } catch (CodecUtil.DecoderQueryException e) {
            // a failed query leaves the score at -1
        }
        return i;
    }

    @Override
    public final Task combineTasks(Object obj) {
        RemoteConfig remoteConfig = (RemoteConfig) this.target;
        Void v = (Void) obj;
        // The continuation waits until both cache tasks finish, whether they succeed or fail, and
        // runs on the remote config's executor. The incoming value is not used.
        Task<ConfigContainer> fetchedTask = remoteConfig.fetchedConfigsCache.get();
        Task<ConfigContainer> activatedTask = remoteConfig.activatedConfigsCache.get();
        Task result = Tasks.whenAllComplete(fetchedTask, activatedTask);
        ActivateContinuation continuation = new ActivateContinuation(remoteConfig, fetchedTask, activatedTask);
        return result.continueWithTask(remoteConfig.executor, continuation);
    }

    public final void reportPianoError(PianoError error) {
        BatchTask task = (CompletableBatchTask) this.target;
        // Logs the error, then fails the batch task held in target with that same error.
        LogTree.ROOT.error(error, "An error occurred while sending a request to Piano");
        task.fail(error);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Fragment fragment = (DownloadsOverviewFragment) this.target;
        // Shows a confirmation dialog whose positive button gives the fragment to a
        // DialogClickListener of kind 0; the cancel button has no listener. Returns true for any
        // item.
        MaterialDialogBuilder builder = new MaterialDialogBuilder(fragment.R());
        AlertController.AlertParams params = builder.P;
        params.f = params.mContext.getText(R.string.confirm_issue_deletion);
        builder.setPositiveButton(R.string.delete, new DialogClickListener(0, fragment)).setNegativeButton(R.string.cancel, null).create()
                .show();
        return true;
    }
}
