/*
 * Builds an ArchiveViewModel from the first caller-supplied parameter plus three dependencies
 * resolved by type from the scope.
 */
package app.di3

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import paywall.ArchiveViewModel

internal object ArchiveViewModelDefinition : Function2<Scope, ParametersHolder, ArchiveViewModel> {
    /**
     * The caller must supply that first parameter with the type the constructor expects.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArchiveViewModel =
        ArchiveViewModel(parameters.component1(), scope.get(), scope.get(), scope.get())
}
