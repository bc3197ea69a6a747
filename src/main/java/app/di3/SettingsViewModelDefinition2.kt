/*
 * Builds a SettingsViewModel, resolving its single constructor dependency by type from the Koin
 * scope.
 */
package app.di3

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.SettingsViewModel

internal object SettingsViewModelDefinition2 : Function2<Scope, ParametersHolder, SettingsViewModel> {
    /**
     * Any caller parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel =
        SettingsViewModel(scope.get())
}
