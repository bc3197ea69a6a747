/*
 * Builds a SundayAlertViewModel, resolving its single constructor dependency by type from the Koin
 * scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.rd.ui.home.SundayAlertViewModel

internal object HomeSectionViewModelDefinition : Function2<Scope, ParametersHolder, SundayAlertViewModel> {
    /**
     * No caller parameters are read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SundayAlertViewModel =
        SundayAlertViewModel(scope.get())
}
