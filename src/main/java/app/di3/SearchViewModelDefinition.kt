/*
 * Builds a SearchViewModel, resolving its three constructor dependencies by type from the Koin
 * scope.
 */
package app.di3

import viewmodel.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelDefinition : Function2<Scope, ParametersHolder, SearchViewModel> {
    /**
     * Caller parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchViewModel =
        SearchViewModel(scope.get(), scope.get(), scope.get())
}
