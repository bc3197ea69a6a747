/*
 * Navigation directions from the onboarding auth screen to login, passing the email plus an
 * isKnownEmailAddress flag that is fixed to true.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionOnBoardingAuthToLogin(
    public val email: String
) : NavDirections {
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE")
    public val isKnownEmailAddress: Boolean = true

    override val actionId: Int = R.id.action_onBoardingAuthFragment_to_loginFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putBoolean("isKnownEmailAddress", this.isKnownEmailAddress)
            return result
        }

    /**
     * Mixes the email hash with the flag as 0 or 1; for an email hash of 10 and true, this gives
     * 10*31+1 = 311.
     */
    override fun hashCode(): Int = email.hashCode() * 31 + (if (isKnownEmailAddress) 1 else 0)

    override fun toString(): String =
        "ActionOnBoardingAuthFragmentToLoginFragment(email=$email, isKnownEmailAddress=$isKnownEmailAddress)"
}
