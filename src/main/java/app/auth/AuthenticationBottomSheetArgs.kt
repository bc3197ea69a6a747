/*
 * Rebuilds the authentication bottom sheet's navigation arguments from a Bundle. Each key is
 * optional, and an absent key falls back to the same default the constructor declares: false for
 * the first-visit flag and null for the text.
 */
package app.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthenticationBottomSheetArgs(
  val isFirstTimeVisit: Boolean = false,
  val informationText: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthenticationBottomSheetArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = AuthenticationBottomSheetArgs::class.java.classLoader
      val __isFirstTimeVisit : Boolean
      // Checking containsKey keeps an absent flag at false rather than relying on the getter's own
      // fallback.
      if (bundle.containsKey("isFirstTimeVisit")) {
        __isFirstTimeVisit = bundle.getBoolean("isFirstTimeVisit")
      } else {
        __isFirstTimeVisit = false
      }
      val __informationText : String?
      if (bundle.containsKey("informationText")) {
        __informationText = bundle.getString("informationText")
      } else {
        __informationText = null
      }
      return AuthenticationBottomSheetArgs(__isFirstTimeVisit, __informationText)
    }
  }
}
