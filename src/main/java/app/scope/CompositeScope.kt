package app.scope

import app.descriptors.ClassDescriptor
import app.names.Name
import app.resolve.ResolvedClassDescriptor

/**
 * A composite implementation of [ScopeContributor] that delegates collection and
 * resolution operations to a list of child scope contributors.
 *
 * @see ScopeContributor
 */
class CompositeScope : ScopeContributor {

    /**
     * The list is fixed to empty at construction and cannot be replaced, so every CompositeScope
     * forwards to no delegates at all.
     */
    val delegates: List<ScopeContributor> = emptyList()

    /**
     * Forwards the query to all child [delegates] to collect classifier names.
     */
    override fun collectClassifierNames(thisDescriptor: ClassDescriptor, result: ArrayList<Name>) {
        // Each delegate appends to the same result list in list order, so earlier delegates' names
        // come first and duplicates are kept.
        for (delegate in delegates) {
            delegate.collectClassifierNames(thisDescriptor, result)
        }
    }

    /**
     * Forwards the query to all child [delegates] to collect functions matching [name].
     */
    override fun collectFunctions(
        thisDescriptor: ResolvedClassDescriptor,
        name: Name,
        result: ArrayList<Any>
    ) {
        // Delegates share one result list and are called in order; none can see or drop another's
        // entries except by mutating the list.
        for (delegate in delegates) {
            delegate.collectFunctions(thisDescriptor, name, result)
        }
    }

    /**
     * Aggregates constructors from all child [delegates].
     */
    override fun getConstructors(thisDescriptor: ResolvedClassDescriptor): ArrayList<Any> {
        // A fresh list is built on every call; duplicates across delegates are kept, and an empty
        // delegate list gives an empty list.
        return delegates.flatMapTo(ArrayList()) { it.getConstructors(thisDescriptor) }
    }

    /**
     * Forwards the query to all child [delegates] to collect members matching [name].
     */
    override fun collectMembers(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<Any>
    ) {
        // Same shared-result, in-order forwarding as the other collect calls, so duplicates across
        // delegates are kept.
        for (delegate in delegates) {
            delegate.collectMembers(thisDescriptor, name, result)
        }
    }

    /**
     * Aggregates members from all child [delegates].
     */
    override fun getMembers(thisDescriptor: ClassDescriptor): ArrayList<Any> {
        // Concatenates each delegate's members in delegate order into a new list, so each call
        // returns a fresh copy.
        return delegates.flatMapTo(ArrayList()) { it.getMembers(thisDescriptor) }
    }
}
