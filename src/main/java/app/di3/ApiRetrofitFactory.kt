/*
 * Builds a Retrofit instance for the publisher API host. It converts JSON with the Moshi taken
 * from the Koin scope and sends requests through the OkHttpClient resolved by type without a
 * qualifier.
 */
package app.di3

import nl.rd.api.Hosts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi

object ApiRetrofitFactory : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, it: ParametersHolder): Retrofit {
        val moshi = scope.get<Moshi>()
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(Hosts.url("https://api.publisher.example"))
            .client(scope.get())
            .build()
    }
}
