/*
 * Koin definition that creates a fresh AppDispatchers. KoinSetup registers it as a single, so
 * definitions that read its dispatchers share one instance.
 */
package app.di2

import app.reader2.AppDispatchers

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * Default app dispatchers
 */
class DefaultSettingsDefinition :
    Function2<Scope, ParametersHolder, AppDispatchers> {

  override fun invoke(p1: Scope, p2: ParametersHolder): AppDispatchers {
    return AppDispatchers()
  }

  companion object {
    @JvmField
    val instance = DefaultSettingsDefinition()
  }
}
