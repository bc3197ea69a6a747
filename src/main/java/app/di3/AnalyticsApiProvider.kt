package app.di3

import nl.rd.api.EventApi

/**
 * Doel: Verstrekt [EventApi] via de analytics Retrofit instantie.
 * Input: Koin scope en parameters.
 * Output: [EventApi] instantie.
 */
object AnalyticsApiProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * Uses the "analytics_retrofit" qualifier; it must match the registered Retrofit name or
     * resolution fails.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = (scope.a(null, im.d0_2::class, ag.e_2.E("analytics_retrofit")) as im.d0_2).b(EventApi::class.java) as EventApi
}
