/*
 * Koin definition that constructs ContextBound around the Context resolved in the scope and
 * ignores any parameters; resolution throws if no Context is registered.
 */
package app.di2

import android.content.Context

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.registry.SessionRegistry as ContextBound

/**
 * ContextBound
 */
class ContextBoundDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    return ContextBound(
        p1.get<Context>()
    )
  }

  companion object {

    @JvmField
    val instance = ContextBoundDefinition()
  }
}
