/*
 * Creates the SearchApi Retrofit service for Koin from the Retrofit instance registered under the
 * "search_retrofit" qualifier, ignoring any passed parameters.
 */
package app.di3

import nl.rd.api.SearchApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object SearchApiDefinition : Function2<Scope, ParametersHolder, SearchApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SearchApi {
        return scope.get<Retrofit>(named("search_retrofit")).create(SearchApi::class.java)
    }
}
