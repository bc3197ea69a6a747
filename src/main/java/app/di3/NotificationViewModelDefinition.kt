/*
 * Builds a PaywallViewModel, resolving its three constructor dependencies by type from the Koin
 * scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.article.ui.PaywallViewModel

internal object NotificationViewModelDefinition : Function2<Scope, ParametersHolder, PaywallViewModel> {
    /**
     * No caller parameters are read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaywallViewModel =
        PaywallViewModel(scope.get(), scope.get(), scope.get())
}
