/*
 * Builds a RemoteConfigHolder, resolving its single constructor dependency by type from the Koin
 * scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui.RemoteConfigHolder

internal object ArticleRepositoryDefinition : Function2<Scope, ParametersHolder, RemoteConfigHolder> {
    /**
     * Calling the definition ignores any parameters the caller passes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigHolder =
        RemoteConfigHolder(scope.get())
}
