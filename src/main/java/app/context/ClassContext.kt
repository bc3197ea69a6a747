/*
 * A context for a class descriptor with a type and no parent, printed as the type followed by the
 * descriptor.
 */
package app.context

import descriptors.ClassDescriptor
import types.Item

class ClassContext(val classDescriptor: ClassDescriptor, type: Item) : AbstractContext(type, null) {

    override fun toString(): String {
        return "${getType()}: Ctx { $classDescriptor }"
    }
}
