/*
 * Loads a batch of persisted events for a transport context, filling it across priorities and
 * attaching metadata rows. The class also serves as a player listener dispatcher and as the
 * critical section that marks uploaded events as sent. In apply the owner is the event store and
 * the context field is the transport context. In dispatch, kind 5 reads a VideoSize from that same
 * field. In execute the owner is the uploader and the field holds the events.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import persistence.SimplePersistedEvent;

import player.analytics.PlayerEventListener;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.Priority;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.video.VideoSize;

public final class EventLoader implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, ListenerSet.Listener {
    public final int kind;
    public final Object owner;
    public final Object context;

    public EventLoader(Object owner, int kind, Object context) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.owner;
        TransportContext context = (TransportContext) this.context;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStoreConfig config = store.config;
        // The first load uses the context's own priority and may already fill the whole batch.
        ArrayList events = store.loadEvents(database, context, config.getLoadBatchSize());
        Priority[] priorities = Priority.values();
        int i = 0;
        // fill the remaining batch with events of the other priorities
        for (Priority priority : priorities) {
            // Skips the priority already loaded; the others are tried in enum order. With a batch
            // size of 100 and 60 events loaded, the next priority is asked for at most 40, and the
            // loop stops once the batch is full.
            if (priority != context.getPriority()) {
                int remaining = config.getLoadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.loadEvents(database, context.withPriority(priority), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Builds a comma-separated id list: ids 7, 9 and 12 give event_id IN (7,9,12).
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (; i < events.size(); i++) {
            stringBuilder.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        // MetadataCallback kind 1 collects the name and value rows into sets keyed by event id in
        // map.
        SQLiteEventStore.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null), new MetadataCallback(1, map));
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) listIterator.next();
            // Events without metadata stay exactly as loaded.
            if (!map.containsKey(event.getId())) {
                continue;
            }
            EventInternal.Builder eventBuilder = event.getEvent().toBuilder();
            for (SQLiteEventStore.Metadata metadata : (Set<SQLiteEventStore.Metadata>) map.get(event.getId())) {
                eventBuilder.addMetadata(metadata.key, metadata.value);
            }
            long eventId = event.getId();
            TransportContext eventContext = event.getTransportContext();
            EventInternal eventInternal = eventBuilder.build();
            // Replacing through the list iterator keeps the list's order and size while swapping
            // in the rebuilt event.
            listIterator.set(new SimplePersistedEvent(eventId, eventContext, eventInternal));
        }
        return events;
    }

    /**
     * Kinds 2 to 5 cover audio enabled and disabled, video enabled and a size change; any other
     * kind reports video disabled.
     */
    @Override
    public final void dispatch(Object listener) {
        switch (this.kind) {
            case 2: {
                ((PlayerEventListener) listener).onAudioEnabled();
                break;
            }
            case 3: {
                ((PlayerEventListener) listener).onAudioDisabled();
                break;
            }
            case 4: {
                ((PlayerEventListener) listener).onVideoEnabled();
                break;
            }
            case 5: {
                VideoSize videoSize = (VideoSize) this.context;
                PlayerEventListener playerEventListener = (PlayerEventListener) listener;
                playerEventListener.onVideoSizeChanged(videoSize);
                int width = videoSize.width;
                // The legacy size callback is sent right after the new one for the same change.
                playerEventListener.onLegacyVideoSizeChanged();
                break;
            }
            default: {
                ((PlayerEventListener) listener).onVideoDisabled();
                break;
            }
        }
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        Iterable events = (Iterable) this.context;
        // Marks the given events as successfully sent in the uploader's store.
        uploader.eventStore.recordSuccess(events);
        return null;
    }
}
