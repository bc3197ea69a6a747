/*
 * Observer for the login-button flag. It casts the value to Boolean and sets the button's enabled
 * state; a null fails the cast.
 */
package app.identification2

import nl.rd.ui.auth.identificationlogin.IdentificationLoginFragment

class LoginButtonEnabledHandler(private val fragment: IdentificationLoginFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val enabled = p1 as Boolean
        fragment.binding.loginButton.isEnabled = enabled
    }
}
