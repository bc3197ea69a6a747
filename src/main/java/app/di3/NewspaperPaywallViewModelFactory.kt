/*
 * A Koin definition that builds the newspaper paywall's view model, with its repositories, reader
 * facade and analytics resolved by type from the scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.newspaper.paywall.NewspaperPaywallViewModel

/**
 * The newspaper is the first parameter (the paywall's navigation argument).
 */
internal object NewspaperPaywallViewModelFactory : (Scope, ParametersHolder) -> NewspaperPaywallViewModel {
    /**
     * The newspaper is the only value taken from the parameters, so the caller must pass it first.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder)
        = NewspaperPaywallViewModel(
            userRepository = scope.get(),
            newspaperReader = scope.get(),
            newspaperRepository = scope.get(),
            newspaper = parameters.component1(),
            analytics = scope.get(),
            configurationsRepository = scope.get()
        )
}
