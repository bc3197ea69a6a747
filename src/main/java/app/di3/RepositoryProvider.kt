package app.di3

import app.domain.ItemSource
import app.repository.ArticleRepositoryImpl
import nl.rd.api.ArticleApi
import nl.rd.api.SearchApi
import nl.rd.api.UserDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [ArticleRepositoryImpl] met API's en [ItemSource].
 * Input: Koin scope en parameters.
 * Output: [ArticleRepositoryImpl] instantie.
 */
object RepositoryProvider : Function2<Scope, ParametersHolder, ArticleRepositoryImpl> {
    /**
     * The four dependencies are resolved in the order of the constructor's parameters; each lookup
     * fails if that type has no definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ArticleRepositoryImpl = ArticleRepositoryImpl((scope.get<ArticleApi>()), (scope.get<SearchApi>()), (scope.get<ItemSource>()), (scope.get<UserDataApi>()))
}
