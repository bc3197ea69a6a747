/*
 * Navigation action from the login screen to the reset-password screen, passing the optional
 * e-mail in its arguments. Equality and hashing depend only on the e-mail, so two instances with
 * the same address are equal.
 */
package app.identification2

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

class ToResetPasswordDirections(
    private val email: String? = null
) : NavDirections {
    override val actionId: Int = R.id.action_identificationLoginFragment_to_resetPasswordFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null email is still put, so the "email" key is always present, possibly with a
            // null value.
            result.putString("email", email)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToResetPasswordDirections) return false
        if (email != other.email) return false
        return true
    }

    override fun hashCode(): Int {
        return email?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionIdentificationLoginFragmentToResetPasswordFragment(email=$email)"
    }
}
