/*
 * Builds a RegisterViewModel from the first caller-supplied parameter and three dependencies
 * resolved by type from the scope.
 */
package app.di3

import app.register.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArgsViewModelDefinition : Function2<Scope, ParametersHolder, RegisterViewModel> {
    /**
     * Resolution fails if the caller passes no parameter or one of the wrong type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterViewModel =
        RegisterViewModel(parameters.component1(), scope.get(), scope.get(), scope.get())
}
