/*
 * Defers one of several callbacks so it can be posted as a Runnable: the int kind set at
 * construction picks a branch in run, which casts target and payload to the types that branch
 * expects. The branches apply a device status to a cast client and notify its listener, store an
 * app id, read a config value into an AtomicReference and wake a waiter, complete a task from a
 * continuation or a Callable, or report a task's failure to a listener. No branch reads anything
 * but these two objects, so the constructor arguments must match the kind.
 */
package cast.media;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import analytics.AppIdStore;
import analytics.ConfigKeys;
import analytics.IdentityComponent;

import castcore.CastCompare;
import castcore.CastLog;
import castcore.DeviceStatus;

import tasks.ContinuationEntry;
import tasks.ExecutionFailedException;
import tasks.FailureListener;
import tasks.FailureListenerEntry;
import com.google.android.gms.tasks.Task;
import tasks.TaskCompletion;

import util.Checks;

public final class CallbackRunnable implements Runnable {

    /**
     * Branch selector read by run: 0 applies a device status, 1 stores an id, 2 looks up a config
     * value, 3 runs a continuation, 4 reports a failure, and any other value runs the Callable
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The first argument becomes payload and the second becomes target, the reverse of the other
     * constructor's order.
     */
    public CallbackRunnable(Object app, Object activity, int k) {
        this.kind = k;
        this.payload = app;
        this.target = activity;
    }

    /**
     * Stores the first argument as target and the last as payload.
     */
    public CallbackRunnable(Object cast, int k, Object status) {
        this.kind = k;
        this.target = cast;
        this.payload = status;
    }

    // The kind selects which deferred callback is run.
    public final void run() {
        switch(this.kind) {
            case 0:
                CastClientListener clientListener = (CastClientListener) this.target;
                DeviceStatus status = (DeviceStatus) this.payload;
                CastClient client = clientListener.client;
                CastLog logger = CastClient.LOGGER;
                AppMetadata metadata = status.appMetadata;
                // The client field is updated before the metadata callback, so the listener
                // already sees the new value; nothing is sent when CastCompare.areEqual finds no
                // change.
                boolean sameMetadata = CastCompare.areEqual(metadata, client.appMetadata);
                CastApi.StatusListener listener = client.listener;
                if (!sameMetadata) {
                    client.appMetadata = metadata;
                    listener.onAppMetadataChanged(metadata);
                }
                double volume = status.volume;
                // A NaN volume counts as no reading, and changes of 1e-7 or less are ignored: a
                // stored 0.5 and a reported 0.50000005 count as unchanged.
                boolean volumeChanged = !Double.isNaN(volume) && Math.abs(volume - client.volume) > 1.0E-7d;
                if (volumeChanged) {
                    client.volume = volume;
                }
                boolean wasMuted = client.muted;
                boolean muted = status.muted;
                boolean muteChanged = muted != wasMuted;
                if (muteChanged) {
                    client.muted = muted;
                }
                logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(volumeChanged || muteChanged), Boolean.valueOf(client.firstDeviceStatusUpdate));
                // On the first status update the callback fires even when nothing changed, so the
                // listener gets an initial value; active input and standby below follow the same
                // rule.
                if (listener != null && (volumeChanged || muteChanged || client.firstDeviceStatusUpdate)) {
                    listener.onVolumeChanged();
                }
                Double.isNaN(status.stepSize);
                boolean activeInputChanged = false;
                int activeInput = status.activeInputState;
                int previousActiveInput = client.activeInputState;
                if (activeInput != previousActiveInput) {
                    client.activeInputState = activeInput;
                    activeInputChanged = true;
                }
                logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(activeInputChanged), Boolean.valueOf(client.firstDeviceStatusUpdate));
                if (listener != null && (activeInputChanged || client.firstDeviceStatusUpdate)) {
                    listener.onActiveInputChanged(client.activeInputState);
                }
                boolean standbyChanged = false;
                int standbyState = status.standbyState;
                int previousStandbyState = client.standbyState;
                if (standbyState != previousStandbyState) {
                    client.standbyState = standbyState;
                    standbyChanged = true;
                }
                logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyChanged), Boolean.valueOf(client.firstDeviceStatusUpdate));
                if (listener != null && (standbyChanged || client.firstDeviceStatusUpdate)) {
                    listener.onStandbyStateChanged(client.standbyState);
                }
                RequestBatch requestBatch = status.requestBatch;
                // The request batch is replaced without any listener callback.
                if (!CastCompare.areEqual(client.requestBatch, requestBatch)) {
                    client.requestBatch = requestBatch;
                }
                // Cleared last, so every check above still sees the first-update flag for this
                // status.
                client.firstDeviceStatusUpdate = false;
                return;
            case 1:
                IdentityComponent component = (IdentityComponent) this.target;
                String s = (String) this.payload;
                AppIdStore session = component.host.idStore();
                boolean changed = false;
                String prev = session.storedId;
                // A reset happens only when an id was already stored and differs: null to "a"
                // stores without a reset, while "a" to "b" stores and then resets.
                if (prev != null) {
                    if (!prev.equals(s)) {
                        changed = true;
                    }
                }
                session.storedId = s;
                if (changed) {
                    component.host.idStore().resetId();
                }
                return;
            case 2:
                // Holding the reference's monitor makes notify legal, and the finally block
                // notifies even if the lookup throws, so a thread waiting on this reference is
                // woken either way.
                synchronized (this.target) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.target;
                        IdentityComponent inner = (IdentityComponent) this.payload;
                        atomicReference.set(inner.host.config.getValue(inner.host.idStore().getAppId(), ConfigKeys.ID_FLAG));
                        return;
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
            case 3:
                Task task = (Task) this.target;
                // A canceled antecedent cancels the result without running the continuation.
                if (task.isCanceled()) {
                    ((ContinuationEntry) this.payload).result.setCanceled();
                    return;
                }
                Object result;
                try {
                    result = ((ContinuationEntry) this.payload).continuation.then(task);
                } catch (ExecutionFailedException e) {
                    // When the cause is an Exception, it is unwrapped so the result carries the
                    // underlying failure; otherwise the wrapper itself is stored.
                    if(e.getCause() instanceof Exception) {
                        ((ContinuationEntry) this.payload).result.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationEntry) this.payload).result.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((ContinuationEntry) this.payload).result.setException(e);
                    return;
                }
                ((ContinuationEntry) this.payload).result.setResult(result);
                return;
            default:
                TaskCompletion completion = (TaskCompletion) this.target;
                try {
                    completion.setResult(((Callable) this.payload).call());
                    return;
                } catch (Exception e2) {
                    completion.setException(e2);
                    return;
                } catch (Throwable th) {
                    completion.setException(new RuntimeException(th));
                    return;
                }
            // Placed after default in the source, but switch labels match by value, so kind 4
            // lands here and not in the Callable branch.
            case 4:
                reportTaskException();
                return;
        }
    }

    /**
     * The listener is read and called under the entry's lock, and a null listener means nothing is
     * reported. The task must have failed, since a null exception fails checkNotNull before the
     * listener is called.
     */
    private final void reportTaskException() {
        synchronized (((FailureListenerEntry)this.payload).lock) {
            FailureListener failureListener = ((FailureListenerEntry)this.payload).listener;
            if(failureListener != null) {
                Exception e = ((Task)this.target).getException();
                Checks.checkNotNull(e);
                failureListener.onFailure(e);
            }
        }
    }
}
