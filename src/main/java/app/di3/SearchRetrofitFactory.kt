/*
 * Builds a Retrofit instance for the search host. It takes the shared Moshi for JSON conversion
 * and the unqualified OkHttpClient, both from the Koin scope.
 */
package app.di3

import nl.rd.api.Hosts

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi

object SearchRetrofitFactory : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, it: ParametersHolder): Retrofit {
        val moshi = scope.get<Moshi>()
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(Hosts.url("https://search.publisher.example"))
            .client(scope.get())
            .build()
    }
}
