/*
 * Arguments of the identification screen: an optional information text read from a navigation
 * Bundle.
 */
package app.identification

import android.os.Bundle
import androidx.navigation.NavArgs

data class IdentificationFragmentArgs(val informationText: String? = null) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): IdentificationFragmentArgs {
      // The class loader is set on the Bundle before any value is read.
      bundle.setClassLoader(IdentificationFragmentArgs::class.java.classLoader)
      // A missing key gives null, the same as the default; a key that is present but holds no
      // string also gives null.
      val value = when {
        bundle.containsKey("informationText") -> bundle.getString("informationText")
        else -> null
      }
      return IdentificationFragmentArgs(informationText = value)
    }
  }
}
