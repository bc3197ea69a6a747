/*
 * Creates a LandingViewModel from the tooltips store resolved from the Koin scope. Injection
 * parameters are ignored.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import landing.LandingViewModel

object SingleViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = LandingViewModel(
            tooltipsStore = scope.get()
        )
}
