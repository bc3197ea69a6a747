package app.di3

import app.ads.AdViewFactory
import app.ads.AdViewPool
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [AdViewPool] als de concrete [AdViewFactory] implementatie.
 * Input: Koin scope en parameters.
 * Output: [AdViewPool] instantie.
 */
object FactoryProvider : Function2<Scope, ParametersHolder, AdViewFactory> {
    /**
     * The pool receives the scope's Android context.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AdViewFactory = AdViewPool(scope.androidContext())
}
