/*
 * Navigation directions from the paywall to the auth graph, carrying a first-visit flag and
 * optional information text as arguments.
 */
package paywall

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionPaywallFragmentToAuthGraph(
    val isFirstTimeVisit: Boolean = false,
    val informationText: String? = null,
) : NavDirections {
    override val actionId: Int = R.id.action_paywallFragment_to_auth_graph

    /**
     * Builds a new Bundle on each read; a null informationText is stored as a null string under
     * its key.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("isFirstTimeVisit", isFirstTimeVisit)
            putString("informationText", informationText)
        }
}
