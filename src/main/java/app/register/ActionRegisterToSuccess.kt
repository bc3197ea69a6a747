/*
 * Navigation directions from the register screen to the success screen; actionId picks the
 * navigation action and arguments puts the email in a fresh Bundle under the key "email".
 */
package app.register

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionRegisterToSuccess(
    val email: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_registerFragment_to_registerSuccessFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("email", this@ActionRegisterToSuccess.email)
        }

    override fun toString(): String =
        "ActionRegisterFragmentToRegisterSuccessFragment(email=$email)"
}
