/*
 * Records a failed upload for a batch of events and sets when the context may next be called, both
 * inside one guarded critical section.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ScheduleEventsAction implements SynchronizationGuard.CriticalSection {
    public final Uploader owner;
    public final Iterable events;
    public final TransportContext context;
    public final long delayMillis;

    public ScheduleEventsAction(Uploader owner, Iterable events, TransportContext context, long delayMillis) {
        this.owner = owner;
        this.events = events;
        this.context = context;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.owner;
        EventStore store = uploader.eventStore;
        Iterable events = this.events;
        store.recordFailure(events);
        // The next allowed call time is the clock's current time plus delayMillis: a time of 1000
        // with a delay of 30000 gives 31000. The failure is recorded first.
        long nextAllowedTime = uploader.clock.getTime() + this.delayMillis;
        TransportContext context = this.context;
        store.recordNextCallTime(nextAllowedTime, context);
        return null;
    }
}
