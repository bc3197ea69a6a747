/*
 * Builds a Retrofit instance for the CDN host, with a Moshi converter from the scope and the
 * OkHttpClient bound under the "cdn_http_client" qualifier.
 */
package app.di3

import nl.rd.api.Hosts

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object CdnHttpClientDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    /**
     * The Moshi lookup is unqualified, but the client lookup is named, so it throws when no client
     * carries that exact qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(scope.get()))
            .baseUrl(Hosts.url("https://cdn.newsapp.example"))
            .client(scope.get(named("cdn_http_client")))
            .build()
}
