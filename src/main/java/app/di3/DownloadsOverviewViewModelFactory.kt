package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.downloads.DownloadsOverviewViewModel

/**
 * The downloads screen's view model, on the reader facade and the analytics.
 */
object DownloadsOverviewViewModelFactory : (Scope, ParametersHolder) -> DownloadsOverviewViewModel {
    /**
     * Named arguments keep both dependencies matched to their roles if the constructor's order
     * changes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder)
        = DownloadsOverviewViewModel(
            newspaperReader = scope.get(),
            analytics = scope.get()
        )
}
