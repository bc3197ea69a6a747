/*
 * Builds the NewspaperRepositoryImpl, filling all three of its constructor arguments by type
 * lookups in the Koin scope.
 */
package app.di3

import app.repository.NewspaperRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedRepositoryDefinition : Function2<Scope, ParametersHolder, NewspaperRepositoryImpl> {
    /**
     * Any parameters the caller passes are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewspaperRepositoryImpl =
        NewspaperRepositoryImpl(scope.get(), scope.get(), scope.get())
}
