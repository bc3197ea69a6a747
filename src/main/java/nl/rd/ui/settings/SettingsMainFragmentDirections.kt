/*
 * Gives the navigation action from the main settings screen into the authentication graph. It
 * carries no arguments, and the private constructor leaves the companion function as the only
 * entry point.
 */
package nl.rd.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.rd.app.R

class SettingsMainFragmentDirections private constructor() {
    companion object {
        fun actionSettingsMainFragmentToAuthGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_auth_graph)
    }
}
