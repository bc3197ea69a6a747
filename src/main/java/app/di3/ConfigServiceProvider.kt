package app.di3

import app.repository.PodcastRepository
import nl.rd.api.ArticleApi

/**
 * Doel: Verstrekt [PodcastRepository] met API.
 * Input: Koin scope en parameters.
 * Output: [PodcastRepository] instantie.
 */
object ConfigServiceProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * ArticleApi is the only dependency; RepositoryProvider also shares this binding.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = PodcastRepository((scope.a(null, ArticleApi::class, null) as ArticleApi))
}
