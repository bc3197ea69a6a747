/*
 * Koin definition that builds PreferencesStore from whichever SharedPreferences the scope
 * provides, handing it the IO dispatcher taken from AppDispatchers; parameters are ignored.
 */
package app.di2

import android.content.SharedPreferences

import app.reader2.AppDispatchers

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.pagedata.PreferencesStore

/**
 * PreferencesStore
 */
class PreferencesStoreDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    return PreferencesStore(
        p1.get<SharedPreferences>(),
        p1.get<AppDispatchers>().ioDispatcher
    )
  }

  companion object {
    @JvmField
    val instance = PreferencesStoreDefinition()
  }
}
