package app.reader2

import androidx.lifecycle.Observer

/**
 * Used as a wrapper for data that is exposed via a MutableLiveData that represents an event.
 */
class Event<out T>(private val content: T) {

    var handled = false

    /**
     * Events whose content was already read are skipped, so a re-delivered value after a
     * configuration change does not fire twice.
     */
    class EventObserver<T>(private val handler: (T) -> Unit) : Observer<Event<T>> {
        override fun onChanged(eventData: Event<T>) {
            eventData?.getContentIfNotHandled()?.let {
                //returns value only if it was not yet handled
                handler(it)
            }
        }
    }

    /**
     * Marks the event handled on the first read, so each event reaches at most one handler once;
     * later reads return null.
     */
    private fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
