/*
 * Koin definition that fetches the platform ConnectivityManager from the scope's Context;
 * parameters are ignored.
 */
package app.di2

import android.content.Context

import android.net.ConnectivityManager

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * ConnectivityManager
 */
class ConnectivityManagerDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    return p1.get<Context>().run {
          // If the service lookup returns null, the cast throws instead of passing null on.
          getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
  }

  companion object {
    @JvmField
    val instance = ConnectivityManagerDefinition()
  }

}
