/*
 * Koin definition that opens the SharedPreferences file "newspaper_preferences.pref" from the
 * scope's Context.
 */
package app.di2

import android.content.Context

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * SharedPreferences
 */
class PreferencesDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // MODE_PRIVATE limits access to the file to this app's user ID.
    return p1.get<Context>().getSharedPreferences(
        "newspaper_preferences.pref",
        Context.MODE_PRIVATE
    )
  }

  companion object {
    @JvmField
    val instance = PreferencesDefinition()
  }

}
