package app.context

import types.Item

/**
 * Has a [valueType]
 */
interface TypedContext : ContextParent {

    /**
     * This is the only member this interface adds to ContextParent.
     */
    val valueType: Item
}
