/*
 * Koin definition that returns the ServiceRegistry obtained from the scope's Context.
 */
package app.di2

import android.content.Context

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import androidx.work.WorkManager as ServiceRegistry

class ContextServiceDefinition :
    Function2<Scope, ParametersHolder, Any> {
  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // getInstance returns the process-wide WorkManager, so every resolution yields the same object
    // whatever the registration kind.
    return ServiceRegistry.getInstance(p1.get<Context>())
  }

  companion object {

    @JvmField
    val instance = ContextServiceDefinition()
  }
}
