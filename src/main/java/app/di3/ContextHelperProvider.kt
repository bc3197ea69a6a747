package app.di3

import android.content.Context
import coil.ImageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [ImageLoader] via de applicatie context.
 * Input: Koin scope en parameters.
 * Output: [ImageLoader] instantie.
 */
object ContextHelperProvider : Function2<Scope, ParametersHolder, ImageLoader> {
    /**
     * Despite the class name, the instance comes from a helper function applied to the resolved
     * Context.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ImageLoader =
        ImageLoader((scope.get<Context>()))
}
