/*
 * Koin definition that fetches the platform AccessibilityManager from the Context resolved in the
 * scope; parameters are ignored.
 */
package app.di2

import android.content.Context

import android.view.accessibility.AccessibilityManager

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * AccessibilityManager
 */
class AccessibilityManagerDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    return p1.get<Context>().run {
          // The cast throws if the service lookup returns null, so resolution fails rather than
          // yielding null.
          getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        }
  }

  companion object {
    @JvmField
    val instance = AccessibilityManagerDefinition()
  }

}
