package app.di3

import android.content.Context

/**
 * Doel: Verstrekt [c0.i0_2] via de applicatie context.
 * Input: Koin scope en parameters.
 * Output: [c0.i0_2] instantie.
 */
object ContextStoreProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * Resolves Context without a qualifier, so whichever Context the scope holds is used.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any =
        c0.i0_2((scope.a(null, Context::class, null) as Context))
}
