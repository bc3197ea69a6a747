/*
 * Shows or hides the account controls on the settings screen from an AuthenticationState. Each
 * call writes VISIBLE or GONE on views in the fragment's binding.
 */
package settings

import android.view.View.GONE
import android.view.View.VISIBLE
import nl.rd.ui.settings.SettingsMainFragment

class AuthenticationStateBinder(private val fragment: SettingsMainFragment) : (AuthenticationState) -> Unit {
    override fun invoke(state: AuthenticationState)
    {
        val isLoggedIn = state.isLoggedIn
        fragment.binding.apply {

            // Each call touches only one branch's views. The views of the other branch keep
            // whatever visibility they already had.
            if (state.useWebRegistration) {
                register.visibility = if (!isLoggedIn) VISIBLE else GONE
                // For example, loggedIn=true and subscribed=false gives VISIBLE; any other
                // combination hides subscribe.
                subscribe.visibility = if (isLoggedIn && !state.isSubscribed) VISIBLE else GONE
                login.visibility = if (!isLoggedIn) VISIBLE else GONE
            }
            else {
                authenticate.visibility = if (!isLoggedIn) VISIBLE else GONE
            }
            logout.visibility = if (isLoggedIn) VISIBLE else GONE
            userEmail.visibility = if (isLoggedIn) VISIBLE else GONE
            emgAccount.visibility = if (isLoggedIn) VISIBLE else GONE
        }
    }
}
