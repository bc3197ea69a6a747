package app.di3

import android.content.Context

/**
 * Doel: Verstrekt [h3.g_2] via de applicatie context.
 * Input: Koin scope en parameters.
 * Output: [h3.g_2] instantie.
 */
object ContextHelperProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * Despite the class name, the instance comes from a helper function applied to the resolved
     * Context.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any =
        androidx.activity.t_2.l((scope.a(null, Context::class, null) as Context))
}
