/*
 * Defers one of three tasks as a Runnable, chosen by kind. The tasks deliver a cast message to the
 * callback registered for its namespace, send an install-referrer request carrying a package name
 * to a referrer service, or set or clear a property record on a service. The same fields are
 * reused by every branch and cast to that branch's types, so the constructor used must match the
 * kind.
 */
package cast.media;

import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;

import analytics.MeasurementHost;
import analytics.MeasurementLog;
import analytics.PropertyRecord;
import analytics.PropertyServiceHolder;
import analytics.ReferrerClient;
import analytics.ReferrerRequest;
import analytics.TargetApp;
import analytics.WorkerScheduler;

public final class MessageRunnable implements Runnable {

    public final int kind;
    public final Object extra;
    public final Object payload;
    public final Object target;

    /**
     * Fixes kind at 0, the message-delivery branch.
     */
    public MessageRunnable(CastClientListener listener, String namespace, String message) {
        this.kind = 0;
        this.target = listener;
        this.payload = namespace;
        this.extra = message;
    }

    /**
     * The first argument goes to extra and the third to payload; run casts them according to kind.
     */
    public MessageRunnable(Object activityCallback, Object target, Object mApiClient, int kind) {
        this.kind = kind;
        this.extra = activityCallback;
        this.target = target;
        this.payload = mApiClient;
    }

    // The kind selects which deferred task is run.
    public final void run() {
        switch(this.kind) {
            case 0:
                CastClientListener clientListener = (CastClientListener) this.target;
                String namespace = (String) this.payload;
                String message = (String) this.extra;
                CastApi.MessageCallback callback;
                // The map is read under its own lock, but the callback runs after the lock is
                // released, so callback code never runs while the lock is held.
                synchronized (clientListener.client.messageCallbacks) {
                    callback = (CastApi.MessageCallback) clientListener.client.messageCallbacks.get(namespace);
                }
                if (callback != null) {
                    CastDevice device = clientListener.client.device;
                    callback.onMessage(message);
                    return;
                }
                // Messages for a namespace with no registered callback are dropped after a debug
                // log.
                CastClient.LOGGER.debug("Discarded message for unknown namespace '%s'", namespace);
                return;
            case 1:
                ReferrerRequest request = (ReferrerRequest) this.extra;
                ReferrerClient referrerClient = request.client;
                com.google.android.gms.internal.measurement.h0_2 referrerService = (com.google.android.gms.internal.measurement.h0_2) this.target;
                MeasurementHost host = referrerClient.host;
                WorkerScheduler scheduler = host.scheduler;
                // The scheduler is initialized before checkOnWorkerThread, and the same check runs
                // again after the service call.
                MeasurementHost.ensureInitialized(scheduler);
                scheduler.checkOnWorkerThread();

                Bundle bundle = new Bundle();
                // The request carries only the package name, under the key package_name.
                bundle.putString("package_name", request.packageName);
                try {
                    // A null reply and a thrown exception are both logged as warnings, and neither
                    // ends the branch early.
                    if (referrerService.t0(bundle) == null) {
                        MeasurementLog log = host.log;
                        MeasurementHost.ensureInitialized(log);
                        log.warning.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementLog log = host.log;
                    MeasurementHost.ensureInitialized(log);
                    log.warning.logValue(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                scheduler = host.scheduler;
                MeasurementHost.ensureInitialized(scheduler);
                scheduler.checkOnWorkerThread();

                throw new IllegalStateException("Unexpected call on client side");
            default:
                ((PropertyServiceHolder)this.extra).service.checkReady();
                PropertyRecord record = (PropertyRecord)this.target;
                // A record whose attribute value is null is cleared on the service rather than
                // set.
                if(record.attribute.getValue() == null) {
                    ((PropertyServiceHolder)this.extra).service.clearProperty(record, (TargetApp)this.payload);
                    return;
                }
                ((PropertyServiceHolder)this.extra).service.setProperty(record, (TargetApp)this.payload);
        }
    }
}
