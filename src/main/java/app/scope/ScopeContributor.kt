package app.scope

import app.descriptors.ClassDescriptor
import app.names.Name
import app.resolve.ResolvedClassDescriptor

/**
 * Contract for contributing additional entries to the scope of a class descriptor.
 */
interface ScopeContributor {

    /**
     * Collects any custom classifier names for the given [thisDescriptor].
     *
     * @param thisDescriptor The descriptor for which to collect classifier names.
     * @param result A list to append found classifier names to.
     */
    fun collectClassifierNames(thisDescriptor: ClassDescriptor, result: ArrayList<Name>)

    /**
     * Collects any custom functions for the given [thisDescriptor] matching the specified [name].
     *
     * @param thisDescriptor The descriptor defining the scope.
     * @param name The name of the function to collect.
     * @param result A list to append found functions to.
     */
    fun collectFunctions(
        thisDescriptor: ResolvedClassDescriptor,
        name: Name,
        result: ArrayList<Any>
    )

    /**
     * Retrieves any custom constructors associated with the given [thisDescriptor].
     *
     * @param thisDescriptor The class descriptor for which to find constructors.
     * @return A list of found constructors.
     */
    fun getConstructors(thisDescriptor: ResolvedClassDescriptor): ArrayList<Any>

    /**
     * Collects any custom members for the given [thisDescriptor] matching the specified [name].
     */
    fun collectMembers(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<Any>
    )

    /**
     * Retrieves any custom members associated with the given [thisDescriptor].
     */
    fun getMembers(thisDescriptor: ClassDescriptor): ArrayList<Any>

    /**
     * EMPTY is a shared instance; because its delegate list is fixed empty, every collect call
     * leaves the result list unchanged and both get calls return a new empty list.
     */
    companion object {
        /**
         * A [CompositeScope] without delegates, so every operation contributes nothing.
         */
        val EMPTY = CompositeScope()
    }
}
