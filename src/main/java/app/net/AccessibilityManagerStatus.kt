/*
 * Implements AccessibilityStatus by reading the platform accessibility manager's enabled flag on
 * every call.
 */
package app.net

import android.view.accessibility.AccessibilityManager

class AccessibilityManagerStatus(private val accessibilityManager: AccessibilityManager) : AccessibilityStatus {
  override fun isEnabled(): Boolean = accessibilityManager.isEnabled
}
