/*
 * Wraps a class descriptor as a context whose type is the descriptor's default type. Equality and
 * hashing rest on the descriptor alone, so two instances over equal descriptors are
 * interchangeable as map keys.
 */
package app.context

import descriptorimpl.AbstractClassDescriptor
import descriptors.ClassDescriptor
import types.Item

class ClassTypeContext(
    classDescriptor: AbstractClassDescriptor
) : ContextParent, ClassifierContext {

    private val classDescriptor: ClassDescriptor = classDescriptor

    private val classDescriptorCopy: ClassDescriptor = classDescriptor

    override fun equals(other: Any?): Boolean {
        // Any other kind of object compares the descriptor against null and is unequal.
        return classDescriptor == (other as? ClassTypeContext)?.classDescriptor
    }

    override fun getType() = classDescriptor.defaultType

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun getClassDescriptor(): ClassDescriptor {
        return classDescriptor
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }
}
