/*
 * Holds three untyped objects and serves several interfaces. As a ListenerSet listener it reports
 * a media metadata change. As a Task Continuation it reads the three objects as a RemoteConfig,
 * its fetched-configs task and its active-configs task, and decides whether to activate the
 * fetched settings. The continuation's returned task resolves to FALSE when nothing is activated.
 */
package player.analytics;

import java.util.concurrent.ExecutorService;

import callbacks.SwitchingCallback;
import config.CacheUpdateContinuation;
import config.ConfigCacheClient;
import config.ConfigContainer;
import id.RemoteConfig;
import images.ImageLoaderProvider;
import storage.StorageWriteCallable;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MultiCallback
        implements ListenerSet.Listener, Continuation, ImageLoaderProvider {

    /**
     * In then(), first is the RemoteConfig, second the fetched-config task and third the
     * active-config task; the casts there fail if other types are passed.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiCallback(Object object, Object object2, Object object3) {
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void invoke(Object object) {
        ((PlayerEventListener) object).onMediaMetadataChanged();
    }

    /**
     * Activates the fetched configuration unless it matches the active one.
     */
    @Override
    public final Object then(Task task) {
        RemoteConfig remoteConfig = (RemoteConfig) first;
        Task fetchedConfigsTask =
                (Task) second;
        Task activeConfigsTask = (Task) third;
        remoteConfig.getClass();
        Task activationTask;
        // A failed fetch or a null fetched result yields a completed FALSE task without touching
        // the cache.
        if (fetchedConfigsTask.isSuccessful() && fetchedConfigsTask.getResult() != null) {
            ConfigContainer fetchedContainer = (ConfigContainer) fetchedConfigsTask.getResult();
            if (activeConfigsTask.isSuccessful()) {
                ConfigContainer activatedContainer = (ConfigContainer) activeConfigsTask.getResult();
                // Matching fetch times mean the fetched container is already active, so nothing is
                // written. If the active task failed or holds null, activation goes ahead.
                if (activatedContainer != null && fetchedContainer.fetchTime.equals(activatedContainer.fetchTime)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            ConfigCacheClient cacheClient = remoteConfig.activatedConfigsCache;
            cacheClient.getClass();
            StorageWriteCallable writeCallable = new StorageWriteCallable(cacheClient, 2, fetchedContainer);
            ExecutorService executorService = cacheClient.executorService;
            // The write runs on the cache client's executor, and CacheUpdateContinuation follows
            // on the same executor only if the write succeeds.
            Task storeSettingsTask =
                    Tasks.call(executorService, writeCallable).onSuccessTask(executorService, new CacheUpdateContinuation(cacheClient, fetchedContainer));
            SwitchingCallback updateCallback = new SwitchingCallback(6, remoteConfig);
            // The SwitchingCallback runs on the RemoteConfig executor once storing finishes,
            // whether it succeeded or not, and its result becomes the returned task's value.
            activationTask = storeSettingsTask.continueWith(remoteConfig.executor, updateCallback);
        } else {
            activationTask = Tasks.forResult(Boolean.FALSE);
        }
        return activationTask;
    }
}
