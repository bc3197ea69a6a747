package app.ui

import androidx.lifecycle.LifecycleOwner

/**
 * An activity whose lists scroll to the top on request (a reselected tab). A handler returns false
 * when its list is already at the top, so the activity can handle the event itself.
 */
interface ScrollToTopProvider {
    fun scrollToTopEvents(): ScrollToTopEvents

    interface ScrollToTopEvents {
        /**
         * owner bounds how long the handler stays registered.
         */
        fun observe(owner: LifecycleOwner, handler: () -> Boolean)
    }
}
