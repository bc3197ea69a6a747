/*
 * Gives the navigation action from the login screen to the login success screen.
 * ActionOnlyNavDirections carries an empty argument bundle, and the private constructor leaves the
 * companion function as the only way to get it.
 */
package nl.rd.ui.auth.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.rd.app.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginToLoginSuccess(): NavDirections =
      ActionOnlyNavDirections(R.id.action_loginFragment_to_loginSuccessFragment)
  }
}
