package app.di3

import app.ads.AdViewPool

/**
 * Doel: Verstrekt [AdViewPool] als de concrete [AdViewFactory] implementatie.
 * Input: Koin scope en parameters.
 * Output: [AdViewPool] instantie.
 */
object FactoryProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * The pool receives whatever ag.h_2.f derives from the scope itself.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = AdViewPool(ag.h_2.f(scope))
}
