package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui.AppPreferencesImpl

/**
 * The preferences data store is resolved by type; the parameters holder is unused.
 */
object ServiceFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = AppPreferencesImpl(
            dataStore = scope.get()
        )
}
