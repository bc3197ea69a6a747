/*
 * Koin definition that builds an InterstitialProviderImpl, resolving its single constructor
 * dependency by type from the calling scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.InterstitialProviderImpl

internal object AdRepositoryDefinition : Function2<Scope, ParametersHolder, InterstitialProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InterstitialProviderImpl =
        InterstitialProviderImpl(scope.get())
}
