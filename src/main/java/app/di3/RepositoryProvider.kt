package app.di3

import app.domain.ItemSource
import app.repository.ArticleRepositoryImpl
import nl.rd.api.ArticleApi
import nl.rd.api.SearchApi
import nl.rd.api.UserDataApi

/**
 * Doel: Verstrekt [ArticleRepositoryImpl] met API's en [ItemSource].
 * Input: Koin scope en parameters.
 * Output: [ArticleRepositoryImpl] instantie.
 */
object RepositoryProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * The four dependencies are resolved in the order of the constructor's parameters; each lookup
     * fails if that type has no definition.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = ArticleRepositoryImpl((scope.a(null, ArticleApi::class, null) as ArticleApi), (scope.a(null, SearchApi::class, null) as SearchApi), (scope.a(null, ItemSource::class, null) as ItemSource), (scope.a(null, UserDataApi::class, null) as UserDataApi))
}
