/*
 * Builds the Retrofit instance for the ads API base URL, combining a Moshi converter and an HTTP
 * client that are both taken from the Koin scope.
 */
package app.di3

import nl.rd.api.Hosts

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object AdvertHttpClientDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    /**
     * Both lookups are by type with no qualifier, so the unqualified OkHttpClient binding is used,
     * not a named client.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(scope.get()))
            .baseUrl(Hosts.url("https://ads.newsapp.example/api/"))
            .client(scope.get())
            .build()
}
