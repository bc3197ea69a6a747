/*
 * Builds a PageTeaserListViewModel from four positional caller parameters and five dependencies
 * resolved from the scope. The explicit local types drive each by-type lookup, which keeps
 * resolution correct even though the constructor takes the values in a different order.
 */
package app.di3

import app.domain.TooltipStore
import kotlin.jvm.functions.Function2
import nl.rd.ui.home.PageTeaserListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.AudioPlayer
import article.data.ArticleRepository
import article.data.ConfigApi
import repository.Analytics2 as Analytics

internal object HomeViewModelDefinition2 : Function2<Scope, ParametersHolder, PageTeaserListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PageTeaserListViewModel {
        // Parameters are read by position, so callers must pass exactly this order and these
        // types; for example (true, 3, false, true) gives pageId 3 and includeVideos true.
        val includeCollections: Boolean = parameters.component1()
        val pageId: Int = parameters.component2()
        val includeMessages: Boolean = parameters.component3()
        val includeVideos: Boolean = parameters.component4()
        val repository: ArticleRepository = scope.get()
        val configApi: ConfigApi = scope.get()
        val audioPlayer: AudioPlayer = scope.get()
        val tooltipStore: TooltipStore = scope.get()
        val analytics: Analytics = scope.get()
        // The constructor order differs from the lookup order: configApi comes before repository,
        // and tooltipStore before audioPlayer.
        return PageTeaserListViewModel(includeCollections, pageId, includeMessages, includeVideos, configApi, repository, tooltipStore, audioPlayer, analytics)
    }
}
