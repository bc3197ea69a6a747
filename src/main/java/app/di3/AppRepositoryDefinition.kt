package app.di3

import app.repository.UserRepositoryImpl
import article.data.AppRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app's user repository: login, account and bookmarks through the ksapi services, with the
 * token and user kept in the local stores.
 */
internal object AppRepositoryDefinition : Function2<Scope, ParametersHolder, AppRepository> {
    /**
     * The six dependencies are resolved by type in constructor order. Each needs one unqualified
     * definition in the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppRepository =
        UserRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
