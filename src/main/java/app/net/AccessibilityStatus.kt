/*
 * Single-method query returning whether accessibility is currently enabled.
 */
package app.net

interface AccessibilityStatus {
  fun isEnabled(): Boolean
}
