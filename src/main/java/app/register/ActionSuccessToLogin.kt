/*
 * Navigation directions from the register success screen to the login screen, passing the email
 * and whether it is a known address.
 */
package app.register

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionSuccessToLogin(
    val email: String,
    val isKnownEmailAddress: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_registerSuccessFragment_to_loginFragment

    /**
     * Each read of this property builds a new Bundle that holds both values.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("email", this@ActionSuccessToLogin.email)
            putBoolean("isKnownEmailAddress", this@ActionSuccessToLogin.isKnownEmailAddress)
        }

    override fun toString(): String =
        "ActionRegisterSuccessFragmentToLoginFragment(email=$email, isKnownEmailAddress=$isKnownEmailAddress)"
}
