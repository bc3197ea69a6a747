/*
 * Creates the NewspaperApi Retrofit service from the Retrofit instance that is bound under the
 * "cdn_retrofit" qualifier.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create
import nl.rd.api.NewspaperApi
import org.koin.core.qualifier.named

internal object ApiServiceDefinition : Function2<Scope, ParametersHolder, NewspaperApi> {
    /**
     * Resolution throws if no Retrofit is registered under exactly that name.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewspaperApi =
        scope.get<Retrofit>(named("cdn_retrofit")).create()
}
