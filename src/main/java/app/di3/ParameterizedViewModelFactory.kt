/*
 * Creates a NorberexDetailViewModel. The url is the first injection parameter, while the user
 * repository, analytics and auth interceptor are resolved from the scope by type.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import norberex.detail.NorberexDetailViewModel

object ParameterizedViewModelFactory : (Scope, ParametersHolder) -> NorberexDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder)
        = NorberexDetailViewModel(
            url = parameters.component1(),
            userRepository = scope.get(),
            analytics = scope.get(),
            authInterceptor = scope.get()
        )
}
