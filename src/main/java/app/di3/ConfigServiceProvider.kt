package app.di3

import app.repository.PodcastRepository
import nl.rd.api.ArticleApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [PodcastRepository] met API.
 * Input: Koin scope en parameters.
 * Output: [PodcastRepository] instantie.
 */
object ConfigServiceProvider : Function2<Scope, ParametersHolder, PodcastRepository> {
    /**
     * ArticleApi is the only dependency; RepositoryProvider also shares this binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PodcastRepository = PodcastRepository((scope.get<ArticleApi>()))
}
