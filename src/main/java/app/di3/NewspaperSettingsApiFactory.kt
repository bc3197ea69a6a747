package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.NewspaperRepositoryImpl
import article.data.AppPreferences

/**
 * The newspaper repository: the editions from the CDN API, downloads through the reader facade.
 */
object NewspaperSettingsApiFactory : (Scope, ParametersHolder) -> AppPreferences {
    /**
     * Each call makes a new repository. The Koin definition decides whether it is shared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppPreferences =
        NewspaperRepositoryImpl(scope.get(), scope.get(), scope.get())
}
