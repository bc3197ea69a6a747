/*
 * Koin definition that builds the Room NewspaperDatabase named "newspaper_database" with the
 * scope's Android context.
 */
package app.di2

import android.content.Context

import androidx.room.Room

import nl.selsaren.newspaperreader.data.NewspaperDatabase

import org.koin.android.ext.koin.androidContext

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

class DatabaseDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {

    // androidContext() throws if Koin was started without an Android context.
    val context: Context = p1.androidContext()

    // Each call builds a new database object, so the registration kind decides whether it is
    // shared.
    return Room.databaseBuilder(
        context,
        NewspaperDatabase::class.java,
        "newspaper_database"
    ).build()
  }

  companion object {
    @JvmField
    val instance = DatabaseDefinition()
  }
}
