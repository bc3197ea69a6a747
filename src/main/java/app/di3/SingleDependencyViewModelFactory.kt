/*
 * Creates a RegisterSuccessViewModel whose only dependency, analytics, is resolved from the Koin
 * scope. Injection parameters are ignored.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.register.RegisterSuccessViewModel

object SingleDependencyViewModelFactory : (Scope, ParametersHolder) -> RegisterSuccessViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = RegisterSuccessViewModel(
            analytics = scope.get()
        )
}
