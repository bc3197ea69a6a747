/*
 * Builds a DeepLinkViewModel from the first caller-supplied parameter plus three dependencies
 * resolved by type from the scope.
 */
package app.di3

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import deeplink.DeepLinkViewModel

internal object DeepLinkViewModelDefinition : Function2<Scope, ParametersHolder, DeepLinkViewModel> {
    /**
     * The caller must supply that first parameter with the constructor's expected type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkViewModel =
        DeepLinkViewModel(parameters.component1(), scope.get(), scope.get(), scope.get())
}
