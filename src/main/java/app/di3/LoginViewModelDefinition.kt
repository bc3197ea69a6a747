package app.di3

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import identification.LoginViewModel

/**
 * Builds LoginViewModel with both constructor arguments resolved by type from the scope.
 */
internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel =
        LoginViewModel(scope.get(), scope.get())
}
