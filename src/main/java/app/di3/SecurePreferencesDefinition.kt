/*
 * Builds a SecureTokenStorageImpl for Koin from a qualified SharedPreferences and the shared
 * AppDispatchers; passed parameters are ignored.
 */
package app.di3

import android.content.SharedPreferences
import app.reader2.AppDispatchers
import app.ui.SecureTokenStorageImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SecurePreferencesDefinition : Function2<Scope, ParametersHolder, SecureTokenStorageImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SecureTokenStorageImpl {

        // Only the SharedPreferences registered under this qualifier is resolved, so an
        // unqualified SharedPreferences definition in the scope is not picked up here.
        val qualifier: Qualifier = named("secure_preference")

        // The token storage gets the io dispatcher from AppDispatchers, not the provider itself.
        return SecureTokenStorageImpl(
            prefs = scope.get<SharedPreferences>(qualifier),
            ioDispatcher = scope.get<AppDispatchers>().ioDispatcher,
        )
    }
}
