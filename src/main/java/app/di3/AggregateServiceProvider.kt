package app.di3

import app.domain.TokenStore
import app.domain.UserStore
import app.repository.UserAuthorizationRefresher
import app.repository.UserRepositoryImpl
import nl.rd.api.AccountApi
import nl.rd.api.ContentFlowSource
import nl.rd.api.UserDataApi

/**
 * Doel: Verstrekt [UserRepositoryImpl] met API, opslag en authenticatie.
 * Input: Koin scope en parameters.
 * Output: [UserRepositoryImpl] instantie.
 */
object AggregateServiceProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * Each lookup is stored in a local first, then passed on; the constructor order differs from
     * the lookup order.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any {
        val accountApi = scope.a(null, AccountApi::class, null) as AccountApi
        val tokenStore = scope.a(null, TokenStore::class, null) as TokenStore
        val userStore = scope.a(null, UserStore::class, null) as UserStore
        val userDataApi = scope.a(null, UserDataApi::class, null) as UserDataApi
        val contentFlowSource = scope.a(null, ContentFlowSource::class, null) as ContentFlowSource
        val authorizationRefresher = scope.a(null, UserAuthorizationRefresher::class, null) as UserAuthorizationRefresher
        // Constructor order: account API, user data API, content flow, token store, user store,
        // refresher; mixing up the two stores would not compile only if their types differ.
        return UserRepositoryImpl(accountApi, userDataApi, contentFlowSource, tokenStore, userStore, authorizationRefresher)
    }
}
