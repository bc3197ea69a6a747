/*
 * Wraps one OkHttpClient as a Koin definition; invoke ignores its scope and parameters, so each
 * call returns that same client.
 */
package app.di

import okhttp3.OkHttpClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HttpClientFactory(private val client: OkHttpClient) :
    Lambda<OkHttpClient>(2), (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        return client
    }
}
