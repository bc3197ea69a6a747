/*
 * Koin definition that wraps the scope's AccessibilityManager in an AccessibilityManagerStatus;
 * the shared instance is what gets registered, and parameters are ignored.
 */
package app.di2

import android.view.accessibility.AccessibilityManager

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.net.AccessibilityManagerStatus

class AccessibilityDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    return AccessibilityManagerStatus(p1.get<AccessibilityManager>())
  }

  companion object {

    @JvmField
    val instance = AccessibilityDefinition()
  }
}
