/*
 * Creates an IdentificationLoginViewModel whose four named constructor arguments are each resolved
 * from the Koin scope by type, so each type needs an unqualified binding.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.identification2.IdentificationLoginViewModel

object FourDependencyViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = IdentificationLoginViewModel(
            appRepository = scope.get(),
            analytics = scope.get(),
            api = scope.get(),
            sortKeyProvider = scope.get()
        )
}
