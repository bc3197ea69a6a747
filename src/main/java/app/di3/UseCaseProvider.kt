package app.di3

import app.repository.UserAuthorizationRefresher
import nl.rd.api.UserDataApi

/**
 * Doel: Verstrekt [UserAuthorizationRefresher] met API.
 * Input: Koin scope en parameters.
 * Output: [UserAuthorizationRefresher] instantie.
 */
object UseCaseProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * UserDataApi is the only dependency; the same type is also resolved by RepositoryProvider and
     * AggregateServiceProvider.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = UserAuthorizationRefresher((scope.a(null, UserDataApi::class, null) as UserDataApi))
}
