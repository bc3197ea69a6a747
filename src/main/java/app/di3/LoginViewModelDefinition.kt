package app.di3

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import auth.login.LoginViewModel

/**
 * Builds LoginViewModel with the e-mail address that LoginFragment passes, the app's process-wide
 * scope and the rest resolved by type from the scope.
 */
internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel =
        LoginViewModel(parameters.get(), scope.get(), scope.get(), scope.get(named("APP_SCOPE")))
}
