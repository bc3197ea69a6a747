/*
 * Builds a ReadingTeaserListViewModel, filling all five of its constructor arguments by type
 * lookups in the Koin scope.
 */
package app.di3

import nl.rd.ui.readinglist.ReadingTeaserListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadingListViewModelDefinition : Function2<Scope, ParametersHolder, ReadingTeaserListViewModel> {
    /**
     * Any parameters the caller passes are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReadingTeaserListViewModel =
        ReadingTeaserListViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
