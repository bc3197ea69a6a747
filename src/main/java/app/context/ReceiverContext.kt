/*
 * A context for an optional classifier with its type and a parent that defaults to none.
 */
package app.context

import descriptors.Classifier
import types.Item

class ReceiverContext(
    val classifier: Classifier?,
    type: Item,
    parent: ContextParent? = null
): AbstractContext(type, parent) {

    override fun toString(): String = "Cxt { $classifier }"
}
