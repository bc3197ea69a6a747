/*
 * Navigation arguments for the consent screen, carrying one isCard flag that fromBundle reads back
 * from a Bundle.
 */
package app.consent

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ConsentFragmentArgs(
  public val isCard: Boolean = true,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ConsentFragmentArgs {
      bundle.classLoader = ConsentFragmentArgs::class.java.classLoader
      val __isCard : Boolean
      // A missing key falls back to true, the same as the constructor default.
      if (bundle.containsKey("isCard")) {
        __isCard = bundle.getBoolean("isCard")
      } else {
        __isCard = true
      }
      return ConsentFragmentArgs(__isCard)
    }
  }
}
