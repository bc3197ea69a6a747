/*
 * Creates a NorberexPaywallViewModel. The url is the first injection parameter, so callers must
 * pass it, while analytics and the user and configuration repositories come from the scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.norberex.paywall.NorberexPaywallViewModel

object StringParamViewModelFactory : (Scope, ParametersHolder) -> NorberexPaywallViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder)
        = NorberexPaywallViewModel(
            url = parameters.component1(),
            analytics = scope.get(),
            userRepository = scope.get(),
            configurationsRepository = scope.get()
        )
}
