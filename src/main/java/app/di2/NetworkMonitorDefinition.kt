/*
 * Koin definition that wraps the scope's ConnectivityManager in a NetworkMeteredMonitor and
 * ignores parameters; it throws if no ConnectivityManager is registered.
 */
package app.di2

import android.net.ConnectivityManager

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.net.NetworkMeteredMonitor

/**
 * NetworkMonitor
 */
class NetworkMonitorDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    return NetworkMeteredMonitor(p1.get<ConnectivityManager>())
  }

  companion object {

    @JvmField
    val instance = NetworkMonitorDefinition()
  }
}
