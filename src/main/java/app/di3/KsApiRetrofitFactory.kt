/*
 * Builds a Retrofit instance for the ksapi host, converting JSON with the Moshi resolved from the
 * Koin scope.
 */
package app.di3

import nl.rd.api.Hosts

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi

object KsApiRetrofitFactory : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, it: ParametersHolder): Retrofit {
        val moshi = scope.get<Moshi>()
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(Hosts.url("https://ksapi.newsdesk.example/v2/"))
            .client(scope.get(qualifier = named("ksapi_http_client")))
            .build()
    }
}
