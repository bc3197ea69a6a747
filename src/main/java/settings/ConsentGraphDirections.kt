/*
 * A navigation action from the settings main screen to the consent graph. It passes the isCard
 * flag, false by default, as a bundle argument.
 */
package settings

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ConsentGraphDirections(
    val isCard: Boolean = false
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_settingsMainFragment_to_consent_graph
    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("isCard", isCard)
        }

    override fun toString(): String = "ActionSettingsMainFragmentToConsentGraph(isCard=$isCard)"
}
