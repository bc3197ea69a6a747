package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.ScrollToTopProvider

/** An activity that hands a reselected bottom-navigation tab on to the screen it shows. */
interface ReselectHandlerOwner {
    val reselectDispatcher: ReselectDispatcher
}

/**
 * The handlers of a reselected tab. A handler returns true when it used the reselect (its screen
 * scrolled back to the top), false to pass it on to the handler added before it.
 */
class ReselectDispatcher : ScrollToTopProvider.ScrollToTopEvents {
    /**
     * Kept in the order added. dispatch walks it newest first and stops at the first resumed
     * handler that returns true.
     */
    private val handlers = mutableListOf<Pair<LifecycleOwner, () -> Boolean>>()

    /** The handler stays until [owner] is destroyed. */
    fun addCallback(owner: LifecycleOwner, handler: () -> Boolean) {
        val entry = owner to handler
        handlers += entry
        // Only this entry is removed, so the same owner's other handlers stay registered.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) handlers -= entry
        })
    }

    /**
     * observe and addCallback make the same registration.
     */
    override fun observe(owner: LifecycleOwner, handler: () -> Boolean) = addCallback(owner, handler)

    /** Only resumed screens take part: the pager's pages beside the shown one are merely started. */
    fun dispatch(): Boolean = handlers.asReversed().any { (owner, handler) ->
        owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && handler()
    }
}
