/*
 * Navigation action from the identification screen to the login screen, passing the e-mail and
 * whether it is already known as Bundle arguments named after the properties.
 */
package app.identification

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionIdentificationFragmentToLoginFragment(
  val email: String,
  val isKnownEmailAddress: Boolean,
) : NavDirections {
  override val actionId: Int = R.id.action_identificationFragment_to_loginFragment

  /**
   * Each read builds a new Bundle.
   */
  override val arguments: Bundle
    get() = Bundle().apply {
      putString("email", email)
      putBoolean("isKnownEmailAddress", isKnownEmailAddress)
    }
}
