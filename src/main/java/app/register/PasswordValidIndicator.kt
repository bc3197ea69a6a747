/*
 * Function object that shows the confirm-password field's end icon only while the passwords are
 * valid.
 */
package app.register

import nl.rd.ui.auth.register.RegisterFragment

class PasswordValidIndicator(private val fragment: RegisterFragment): (Boolean) -> Unit {

    override fun invoke(isPasswordValid: Boolean) {
        fragment.binding8.confirmPasswordLayout.isEndIconVisible = isPasswordValid
    }

}
