/*
 * Reschedules upload work for one transport context with the next attempt number, inside a guarded
 * critical section; attempt 2 schedules attempt 3.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RetryAction implements SynchronizationGuard.CriticalSection {
    public final Uploader owner;
    public final TransportContext context;
    public final int attempt;

    public RetryAction(Uploader owner, TransportContext context, int attempt) {
        this.owner = owner;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        int i = this.attempt + 1;
        this.owner.workScheduler.schedule(this.context, i);
        return null;
    }
}
