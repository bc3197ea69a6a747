package app.events

import app.segment.Segment
import io.piano.android.composer.model.EventExecutionContext
import io.piano.android.composer.model.EventModuleParams

/**
 * Represents an event.
 *
 * @param T specifies the type of [eventData]
 */
data class Event<T : Segment> constructor(
    val eventModuleParams: EventModuleParams,
    val eventExecutionContext: EventExecutionContext,
    val eventData: T
)
