package app.di

import app.http.HttpClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns the given client, so every resolution shares that one instance.
 */
class HttpClientFactory(private val client: HttpClient) :
    Lambda<HttpClient>(2), (Scope, ParametersHolder) -> HttpClient {
    /**
     * Parameters are ignored; the same client is returned every time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpClient {
        return client
    }
}
