/*
 * Function object that enables or disables the register button from the flag it receives.
 */
package app.register

import nl.rd.ui.auth.register.RegisterFragment

class ToggleRegisterButton(private val fragment: RegisterFragment): (Boolean) -> Unit {

    override fun invoke(enableRegisterButton: Boolean) {
        fragment.binding8.registerButton.isEnabled = enableRegisterButton
    }

}
