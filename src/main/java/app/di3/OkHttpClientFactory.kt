/*
 * Derives an OkHttpClient from the unqualified client in the Koin scope and adds the
 * AuthInterceptor. Because it uses newBuilder, the original client's interceptor list stays
 * unchanged.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient
import nl.rd.api.AuthInterceptor

object OkHttpClientFactory : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, it: ParametersHolder): OkHttpClient {
        val builder = scope.get<OkHttpClient>().newBuilder()
        val interceptor = scope.get<AuthInterceptor>()
        builder.addInterceptor(interceptor)

        return builder.build()
    }
}
