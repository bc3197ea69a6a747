/*
 * Function object that resolves the app repository from the held Koin scope each time it is
 * invoked.
 */
package app.di3

import article.data.AppRepository
import org.koin.core.scope.Scope

class ServiceLocatorProvider(val scope: Scope) : Function0<AppRepository> {
    override fun invoke(): AppRepository {
        return scope.get<AppRepository>()
    }
}
