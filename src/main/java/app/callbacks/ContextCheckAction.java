/*
 * Groups three callbacks that share an owner and a values object. One is an event-store function
 * that reports whether any event row exists for a transport context. Another is a listener-set
 * dispatcher for DRM key and session events, and the last is a critical section that records
 * dropped-event counts for invalid payloads. Which types owner and values must hold depends on the
 * interface method called, so the constructor arguments must match that use.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

import component.MultiTypeFactory;

import java.util.Map;
import java.util.Set;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import player.analytics.PlayerEventListener;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.Encoding;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ContextCheckAction implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, ListenerSet.Listener {
    public final int kind;
    public final Object owner;
    public final Object values;

    public ContextCheckAction(Object owner, int kind, Object values) {
        this.kind = kind;
        this.owner = owner;
        this.values = values;
    }

    /**
     * Runs against the database passed in, with the store in owner and the context in values.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.owner;
        TransportContext context = (TransportContext) this.values;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = SQLiteEventStore.DEFAULT_ENCODING;
        store.getClass();
        Long contextId = SQLiteEventStore.getTransportContextId(database, context);
        // Returns FALSE without querying when the context has no stored id. Otherwise LIMIT 1
        // stops at the first matching event row, and the MultiTypeFactory cursor handler supplies
        // the Boolean.
        return contextId == null ? Boolean.FALSE
                : (Boolean) SQLiteEventStore.tryWithCursor(store.getDb()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                new MultiTypeFactory(4));
    }

    @Override
    public final void dispatch(Object listener) {
        // Kinds 2 to 5 report keys loaded, removed and restored and a session acquired; any other
        // value reports the session released.
        switch (this.kind) {
            case 2: {
                ((PlayerEventListener) listener).onDrmKeysLoaded();
                break;
            }
            case 3: {
                ((PlayerEventListener) listener).onDrmKeysRemoved();
                break;
            }
            case 4: {
                ((PlayerEventListener) listener).onDrmKeysRestored();
                break;
            }
            case 5: {
                ((PlayerEventListener) listener).onDrmSessionAcquired();
                break;
            }
            default: {
                ((PlayerEventListener) listener).onDrmSessionReleased();
                break;
            }
        }
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        Map invalidPayloadCounts = (Map) this.values;
        uploader.getClass();
        // Each entry pairs a string key with an Integer count, widened to long and recorded with
        // the invalid-payload reason. An empty map records nothing, and the method always returns
        // null.
        for (Map.Entry entry : (Set<Map.Entry>) invalidPayloadCounts.entrySet()) {
            long l = ((Integer) entry.getValue()).intValue();
            LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            uploader.clientHealthMetricsStore.recordLogEventDropped(l, reason, key);
        }
        return null;
    }
}
