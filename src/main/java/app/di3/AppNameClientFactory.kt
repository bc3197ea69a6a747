/*
 * Builds a plain OkHttpClient whose only added interceptor is a UserAgentInterceptor. That
 * interceptor is given the app_name string resource, read from the Android context held in the
 * Koin scope.
 */
package app.di3

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient
import nl.rd.app.R
import nl.rd.api.UserAgentInterceptor

object AppNameClientFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val appName = scope.androidContext().getString(R.string.app_name)
        val interceptor =
            UserAgentInterceptor(appName)
        builder.addInterceptor(interceptor)

        return builder.build()
    }
}
