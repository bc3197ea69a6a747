/*
 * Builds a SettingsMainViewModel, filling all five of its constructor arguments by type lookups in
 * the Koin scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsMainViewModel

internal object ProfileViewModelDefinition2 : Function2<Scope, ParametersHolder, SettingsMainViewModel> {
    /**
     * Caller parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsMainViewModel =
        SettingsMainViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
