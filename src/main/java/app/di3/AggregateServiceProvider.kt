/*
 * Builds the AppRepository by looking up six collaborators in the Koin scope and passing them to
 * UserRepositoryImpl; params is never read.
 */
package app.di3

import app.domain.TokenStore
import app.domain.UserStore
import app.repository.UserAuthorizationRefresher
import app.repository.UserRepositoryImpl
import article.data.AppRepository
import nl.rd.api.AccountApi
import nl.rd.api.ContentFlowSource
import nl.rd.api.UserDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [UserRepositoryImpl] met API, opslag en authenticatie.
 * Input: Koin scope en parameters.
 * Output: [UserRepositoryImpl] instantie.
 */
object AggregateServiceProvider : Function2<Scope, ParametersHolder, AppRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppRepository {
        val accountApi = scope.get<AccountApi>()
        val tokenStore = scope.get<TokenStore>()
        val userStore = scope.get<UserStore>()
        val userDataApi = scope.get<UserDataApi>()
        val contentFlowSource = scope.get<ContentFlowSource>()
        val authorizationRefresher = scope.get<UserAuthorizationRefresher>()
        // Arguments follow constructor order, not lookup order: userDataApi and contentFlowSource
        // sit between accountApi and the two stores. If any of the six has no definition,
        // scope.get throws before construction.
        return UserRepositoryImpl(accountApi, userDataApi, contentFlowSource, tokenStore, userStore, authorizationRefresher)
    }
}
