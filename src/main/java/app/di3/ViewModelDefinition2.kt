/*
 * Creates a TooltipViewModel for Koin, taking its store and analytics from the scope by type;
 * passed parameters are ignored.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tooltip.TooltipViewModel

object ViewModelDefinition2 : Function2<Scope, ParametersHolder, TooltipViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TooltipViewModel {
        return TooltipViewModel(
            store = scope.get(),
            analytics = scope.get()
        )
    }
}
