/*
 * Sends the user on once an identity is resolved, choosing registration or login from it and
 * passing its email along.
 */
package nl.rd.ui.auth.identification

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.identification.ActionIdentificationFragmentToLoginFragment
import app.identification.ActionIdentificationFragmentToRegisterFragment
import app.identification.IdentificationFragmentBase
import nl.rd.ui.auth.Identity

class IdentificationFragment : IdentificationFragmentBase() {
    override fun onIdentityResolved(identity: Identity) {
        val email = identity.email
        // New users go to registration with only the email; everyone else goes to login, with a
        // second argument fixed to false here.
        val action: NavDirections = if (identity.isNewUser) ActionIdentificationFragmentToRegisterFragment(email) else ActionIdentificationFragmentToLoginFragment(email, false)
        findNavController().navigate(action)
    }
}
