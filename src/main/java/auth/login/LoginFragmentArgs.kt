package auth.login

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The login screen's arguments (authentication_graph's loginFragment): the e-mail address to log
 * in with, and whether it is known to be an account's already.
 */
data class LoginFragmentArgs(val email: String, val isKnownEmailAddress: Boolean) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      // Set before reading, so the bundle's values unparcel with this class's loader.
      bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
      // Both arguments are required by the graph.
      val email = requireNotNull(bundle.getString("email")) { "Argument \"email\" is missing" }
      // getBoolean returns false for a missing key, so presence is checked first to keep the
      // argument required.
      require(bundle.containsKey("isKnownEmailAddress")) { "Argument \"isKnownEmailAddress\" is missing" }
      return LoginFragmentArgs(email, bundle.getBoolean("isKnownEmailAddress"))
    }
  }
}
