package app.events

/**
 * Event registry holding event modules, execution contexts and event handlers.
 */
class EventRegistry {
    /**
     * Insertion-ordered maps, so iteration follows registration order.
     */
    val modules = LinkedHashMap<Any, Any>()
    val executionContexts = LinkedHashMap<Any, Any>()
    val handlers = LinkedHashMap<Any, Any>()
}
