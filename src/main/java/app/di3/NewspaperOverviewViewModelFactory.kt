package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import newspaper.overview.NewspaperOverviewViewModel

/**
 * The e-paper overview's view model: the editions from the newspaper repository, the user, the
 * download states from the reader facade, and the analytics.
 */
object NewspaperOverviewViewModelFactory : (Scope, ParametersHolder) -> NewspaperOverviewViewModel {
    /**
     * The four dependencies are resolved by type in constructor order. No parameters are read, so
     * none need be passed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder)
        = NewspaperOverviewViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
