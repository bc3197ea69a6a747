/*
 * Creates the Preferences DataStore from the Android context. It migrates values from the
 * SharedPreferences file named SHARED_PREFERENCES_NAME, then applies SectionSeenMigration, and
 * PreferencesFileProducer supplies the file location.
 */
package app.di3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di3.SectionSeenMigration as MigrationDefault

internal object PreferencesStoreDefinition : Function2<Scope, ParametersHolder, DataStore<Preferences>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataStore<Preferences> {
        // androidContext() throws when Koin was started without an Android context.
        val context: Context = scope.androidContext()
        // Each call creates a new DataStore, and DataStore allows only one active instance per
        // file in a process, so this definition must not run twice for the same file.
        return PreferenceDataStoreFactory.create(
            // Existing SharedPreferences values are carried over before the other migration runs.
            migrations = listOf(SharedPreferencesMigration(context, SHARED_PREFERENCES_NAME), MigrationDefault()),
            produceFile = PreferencesFileProducer(context)
        )
    }
}
