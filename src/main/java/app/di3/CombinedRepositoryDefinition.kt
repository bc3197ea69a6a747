/*
 * Builds a SubscriptionUrlProvider, resolving both of its constructor dependencies by type from
 * the Koin scope.
 */
package app.di3

import app.repository.SubscriptionUrlProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CombinedRepositoryDefinition : Function2<Scope, ParametersHolder, SubscriptionUrlProvider> {
    /**
     * Any parameters the caller passes are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionUrlProvider =
        SubscriptionUrlProvider(scope.get(), scope.get())
}
