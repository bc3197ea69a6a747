package app.di3

import nl.rd.api.ServiceNotificationApi

/**
 * Doel: Verstrekt [ServiceNotificationApi] via het gekwalificeerde 'strapi_retrofit' bean.
 * Input: Koin scope en parameters.
 * Output: [ServiceNotificationApi] instantie.
 */
object StrapiApiProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * The qualifier must match the name the Retrofit bean is registered under; a mismatch fails at
     * resolution time, not at compile time.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = (scope.a(null, im.d0_2::class, ag.e_2.E("strapi_retrofit")) as im.d0_2).b(ServiceNotificationApi::class.java) as ServiceNotificationApi
}
