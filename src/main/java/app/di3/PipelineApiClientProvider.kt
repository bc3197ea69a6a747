package app.di3

import nl.rd.api.Hosts

import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Doel: Verstrekt [Retrofit] voor de Pipeline service.
 * Input: Koin scope en parameters.
 * Output: [Retrofit] instantie.
 */
object PipelineApiClientProvider : Function2<Scope, ParametersHolder, Retrofit> {
    /**
     * The builder order is converter, base URL, client; build() runs last so all three are
     * applied.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        val builder = Retrofit.Builder()
        // The converter is based on the shared Moshi instance, so this client and SessionStore
        // use the same one.
        builder.addConverterFactory(MoshiConverterFactory.create((scope.get<Moshi>())))
        builder.baseUrl(Hosts.url("https://backend.example"))
        builder.client((scope.get<OkHttpClient>()))
        return builder.build()
    }
}
