/*
 * Creates a NorberexTeaserListViewModel from the analytics and the auth interceptor, both resolved
 * by type. Injection parameters are not read.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.norberex.NorberexTeaserListViewModel

object ViewModelWithApiFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = NorberexTeaserListViewModel(
            analytics = scope.get(),
            authInterceptor = scope.get()
        )
}
