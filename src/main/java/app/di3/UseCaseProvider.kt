package app.di3

import app.repository.UserAuthorizationRefresher
import nl.rd.api.UserDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [UserAuthorizationRefresher] met API.
 * Input: Koin scope en parameters.
 * Output: [UserAuthorizationRefresher] instantie.
 */
object UseCaseProvider : Function2<Scope, ParametersHolder, UserAuthorizationRefresher> {
    /**
     * UserDataApi is the only dependency; the same type is also resolved by RepositoryProvider and
     * AggregateServiceProvider.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserAuthorizationRefresher = UserAuthorizationRefresher((scope.get<UserDataApi>()))
}
