package app.di3

import nl.rd.api.ServiceNotificationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Doel: Verstrekt [ServiceNotificationApi] via het gekwalificeerde 'strapi_retrofit' bean.
 * Input: Koin scope en parameters.
 * Output: [ServiceNotificationApi] instantie.
 */
object StrapiApiProvider : Function2<Scope, ParametersHolder, ServiceNotificationApi> {
    /**
     * The qualifier must match the name the Retrofit bean is registered under; a mismatch fails at
     * resolution time, not at compile time.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ServiceNotificationApi = (scope.get<Retrofit>(named("strapi_retrofit"))).create(ServiceNotificationApi::class.java)
}
