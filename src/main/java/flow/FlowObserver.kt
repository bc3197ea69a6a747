package flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.reader2.Event
import app.reader2.observeEvent

/** Observes a LiveData of events as its callers name it: FlowObserver.observe(events, owner, handler). */
object FlowObserver {
    /**
     * Only a delegate: the event rules are those of observeEvent.
     */
    fun <T> observe(events: LiveData<Event<T>>, owner: LifecycleOwner, handler: (T) -> Unit) =
        events.observeEvent(owner, handler)
}
