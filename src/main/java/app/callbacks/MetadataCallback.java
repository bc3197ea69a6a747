/*
 * Combines several callbacks chosen by an integer kind over a single target object. These are a
 * cursor function that groups event metadata by event id, player listener dispatch, and a critical
 * section that opens the writable database. The rest are task continuations that relay a task
 * outcome or finish a remote-config activation, and toolbar handlers that open search. Each branch
 * casts target to the type it needs, so kind and target must be chosen together. EventLoader uses
 * apply with an empty map it reads afterwards.
 */
package app.callbacks;

import abt.AbtException;
import abt.ExperimentManager;

import android.database.Cursor;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.t_2;
import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import concurrency.SharedExecutors;

import configcache.ConfigCache;
import configcache.ConfigContainer;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import logging.EventQueue;

import nav.lifecycle.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import nl.rd.app.R;
import nl.rd.ui.media.MediaFragment;
import nl.rd.ui.media.MediaNavigation;
import nl.rd.ui.readinglist.ReadingListDirections;
import nl.rd.ui.readinglist.ReadingListFragment;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import player.analytics.PlayerEventListener;

import remoteconfig.RemoteConfig;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import com.google.android.datatransport.Encoding;

import com.google.android.exoplayer2.util.ListenerSet;

public final class MetadataCallback implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, ListenerSet.Listener, Continuation, Toolbar.OnMenuItemClickListener, EventQueue.Callback {
    public final int kind;
    public final Object target;

    public MetadataCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SQLiteEventStore.DEFAULT_ENCODING;
        // Columns 0, 1 and 2 are event id, name and value. Rows for the same id share one set, so
        // two rows for id 5 give one map entry holding two Metadata objects.
        while (cursor.moveToNext()) {
            long l = cursor.getLong(0);
            // Keys are boxed Long values, matching the long ids EventLoader looks up.
            Set set = (Set) map.get(l);
            if (set == null) {
                set = new HashSet<>();
                map.put(l, set);
            }
            set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public void dispatch(Object event) {
        // Kind 2 forwards the device info and 3 reports a seek start. Any other kind reports a
        // media item transition with reason 2 for the MediaItem in target.
        switch (this.kind) {
            case 2: {
                DeviceInfo deviceInfo = (DeviceInfo) this.target;
                ((Player.Listener) event).onDeviceInfoChanged(deviceInfo);
                break;
            }
            case 3: {
                ((PlayerEventListener) event).onSeekStarted();
                break;
            }
            default: {
                MediaItem mediaItem = (MediaItem) this.target;
                Player.Listener listener = (Player.Listener) event;
                Player.Commands commands = AnalyticsCollector.EMPTY_COMMANDS;
                listener.onMediaItemTransition(mediaItem, 2);
                break;
            }
        }
    }

    /**
     * Opens the schema's writable database inside the guard and returns it.
     */
    @Override
    public final Object execute() {
        return ((SchemaManager) this.target).getWritableDatabase();
    }

    @Override
    public final Object onTaskComplete(Task task) {
        switch (this.kind) {
            // Kind 5 copies the task's outcome into the completion source: its result on success,
            // otherwise its exception. requireNonNull throws if a failed task carries no
            // exception.
            case 5: {
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                ExecutorService executor = SharedExecutors.DEFAULT;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else {
                    Exception e = task.getException();
                    Objects.requireNonNull(e);
                    source.setException(e);
                }
                return null;
            }
            default: {
                RemoteConfig remoteConfig = (RemoteConfig) this.target;
                boolean activated;
                if (task.isSuccessful()) {
                    // On success the fetched cache's task is reset to a completed null task under
                    // the cache's lock, and its storage is then cleared.
                    ConfigCache fetchedCache = remoteConfig.fetchedConfigsCache;
                    synchronized (fetchedCache) {
                        fetchedCache.cachedContainerTask = Tasks.forResult(null);
                    }
                    fetchedCache.storageClient.clear();
                    // A non-null result is the activated container. Its experiment list replaces
                    // all experiments when a manager exists, and parse or update failures are only
                    // logged.
                    if (task.getResult() != null) {
                        JSONArray experiments = ((ConfigContainer) task.getResult()).abtExperiments;
                        ExperimentManager experimentManager = remoteConfig.experimentManager;
                        if (experimentManager != null) {
                            try {
                                experimentManager.replaceAllExperiments(RemoteConfig.toExperimentInfoMaps(experiments));
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException e) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    // True whenever the task succeeded, even if the container was null or the
                    // experiments could not be updated; false otherwise.
                    activated = true;
                } else {
                    activated = false;
                }
                return activated;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object target = this.target;
        // Kind 7 serves the media screen and any other kind the reading-list screen. Both navigate
        // only for the search item, but return true for every item, so every click counts as
        // handled.
        switch (this.kind) {
            case 7: {
                MediaFragment mediaFragment = (MediaFragment) target;
                if (menuItem.getItemId() == R.id.search) {
                    NavController navController = t_2.j(mediaFragment);
                    MediaNavigation.navigator.getClass();
                    navController.navigate(new ActionOnlyNavDirections(R.id.action_mediaFragment_to_searchFragment));
                }
                return true;
            }
            default: {
                ReadingListFragment readingListFragment = (ReadingListFragment) target;
                if (menuItem.getItemId() == R.id.search) {
                    NavController navController2 = t_2.j(readingListFragment);
                    ReadingListDirections.actions.getClass();
                    navController2.navigate(new ActionOnlyNavDirections(R.id.action_readingListFragment_to_searchFragment));
                }
                return true;
            }
        }
    }
}
