/*
 * Builds a MainViewModel, resolving its single dependency by type from the Koin scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.main.MainViewModel

internal object OnboardingViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * Caller parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel =
        MainViewModel(scope.get())
}
