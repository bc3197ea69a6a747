/*
 * Derives an OkHttpClient from the unqualified client in the scope, raising the connect, read and
 * write timeouts to 60 seconds and adding the AuthInterceptor.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.rd.api.AuthInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object TimeoutHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * newBuilder keeps the base client's settings and interceptors, and addInterceptor appends the
     * AuthInterceptor after them.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient =
        scope.get<OkHttpClient>().newBuilder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(scope.get<AuthInterceptor>())
            .build()
}
