/*
 * Navigation directions from the onboarding auth screen to registration, passing the email as the
 * only Bundle argument.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionOnBoardingAuthToRegister(
    public val email: String
) : NavDirections {
    override val actionId: Int = R.id.action_onBoardingAuthFragment_to_registerFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }

    override fun toString(): String =
        "ActionOnBoardingAuthFragmentToRegisterFragment(email=$email)"
}
