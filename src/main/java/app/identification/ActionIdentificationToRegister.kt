/*
 * Navigation action from the identification screen to the register screen, passing the entered
 * e-mail as the "email" Bundle argument.
 */
package app.identification

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionIdentificationFragmentToRegisterFragment(
  val email: String,
) : NavDirections {
  override val actionId: Int = R.id.action_identificationFragment_to_registerFragment

  override val arguments: Bundle
    get() = Bundle().apply {
      putString("email", email)
    }
}
