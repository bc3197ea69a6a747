package app.di3

import android.content.SharedPreferences
import app.ui.TokenStorage
import dispatchers.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SecurePreferencesDefinition : Function2<Scope, ParametersHolder, TokenStorage> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TokenStorage {

        // The qualifier picks the "secure_preference" SharedPreferences rather than any other
        // SharedPreferences binding in the graph.
        val qualifier: Qualifier = named("secure_preference")

        // TokenStorage gets the io dispatcher from DispatcherProvider, not the provider itself.
        return TokenStorage(
            securePrefs = scope.get<SharedPreferences>(qualifier),
            dispatcher = scope.get<DispatcherProvider>().io,
        )
    }
}
