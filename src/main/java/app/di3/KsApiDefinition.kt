/*
 * Creates the UserDataApi Retrofit service for Koin from the Retrofit instance registered under
 * the "ksapi_retrofit" qualifier; the parameters holder goes unused.
 */
package app.di3

import nl.rd.api.UserDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object KsApiDefinition : Function2<Scope, ParametersHolder, UserDataApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserDataApi {
        return scope.get<Retrofit>(named("ksapi_retrofit")).create(UserDataApi::class.java)
    }
}
