/*
 * Creates a FontScaleSelectionDialogViewModel whose one constructor argument is resolved from the
 * Koin scope by type.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.fontscale.FontScaleSelectionDialogViewModel

object ServiceViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = FontScaleSelectionDialogViewModel(
            scope.get()
        )
}
