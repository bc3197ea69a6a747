/*
 * Supplies AccountApi by asking the Retrofit registered as ksapi_retrofit to generate an
 * implementation of that interface.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import nl.rd.api.AccountApi

object KsApiServiceProvider : (Scope, ParametersHolder) -> AccountApi {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = scope.get<Retrofit>(named("ksapi_retrofit")).create(AccountApi::class.java)
}
