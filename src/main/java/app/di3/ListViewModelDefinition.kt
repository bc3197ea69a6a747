/*
 * Builds a TeaserListViewModel, resolving its single constructor dependency by type from the Koin
 * scope.
 */
package app.di3

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.TeaserListViewModel

internal object ListViewModelDefinition : Function2<Scope, ParametersHolder, TeaserListViewModel> {
    /**
     * Any caller parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeaserListViewModel =
        TeaserListViewModel(scope.get())
}
