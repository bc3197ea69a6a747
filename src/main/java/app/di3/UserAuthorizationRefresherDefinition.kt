package app.di3

import app.repository.UserAuthorizationRefresher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds UserAuthorizationRefresher with the user data api resolved by type from the scope.
 */
internal object UserAuthorizationRefresherDefinition : Function2<Scope, ParametersHolder, UserAuthorizationRefresher> {
    /**
     * The one dependency is resolved by type. The graph needs exactly one unqualified definition
     * of it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAuthorizationRefresher =
        UserAuthorizationRefresher(scope.get())
}
