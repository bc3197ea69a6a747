package app.reader2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the events of this LiveData, handing each event's content to the handler once. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, handler: (T) -> Unit) =
    observe(owner, Event.EventObserver(handler))
