package app.context

import descriptors.ClassDescriptor

/**
 * Context that belongs to a class descriptor.
 */
interface ClassifierContext : ContextParent {

    /**
     * ClassTypeContext returns the descriptor it was built with.
     */
    fun getClassDescriptor(): ClassDescriptor
}
