/*
 * Builds an AutoDeletionViewModel, resolving its single constructor dependency by type from the
 * Koin scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import autodelete.AutoDeletionViewModel

internal object WeatherViewModelDefinition : Function2<Scope, ParametersHolder, AutoDeletionViewModel> {
    /**
     * Caller parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AutoDeletionViewModel =
        AutoDeletionViewModel(scope.get())
}
