/*
 * Holds two flags and builds FactoryOptions from them, turning caching on when a request is forced
 * and passing the network flag through unchanged.
 */
package app.config

import em.ScopeName
import em.ScopeSpec
import gm.Scopes
import yl.FactoryOptions
import factories.Provider

class RequestFactory(
    val cacheEnabled: Boolean,
    val networkEnabled: Boolean
) {
    val defaults: ScopeName = Scopes.root
    val keys: HashSet<Provider<*>> = HashSet()
    val pending: ArrayList<ScopeSpec> = ArrayList()
    var active = false

    /**
     * With cacheEnabled false and force true, the first option is true; force never turns caching
     * off.
     */
    fun createRequest(force: Boolean): FactoryOptions {
        return FactoryOptions(
            cacheEnabled || force,
            networkEnabled
        )
    }
}
