package app.di3

import al.v_2

/**
 * Doel: Verstrekt [m6.b_2.a_2] op basis van de HTTP client.
 * Input: Koin scope en parameters.
 * Output: [m6.b_2.a_2] instantie.
 */
object AnalyticsClientProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * Built on the shared al.v_2 client from DataModuleDefinition.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = m6.b_2.a_2((scope.a(null, v_2::class, null) as v_2))
}
