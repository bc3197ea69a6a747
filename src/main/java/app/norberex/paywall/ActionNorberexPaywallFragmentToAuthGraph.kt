/*
 * Builds the navigation directions from the paywall to the auth graph, passing a first-visit flag
 * and optional information text as Bundle arguments under fixed keys.
 */
package app.norberex.paywall

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionNorberexPaywallFragmentToAuthGraph(
    val isFirstTimeVisit : Boolean = false,
    val informationText: String? = null
): NavDirections {
    override val actionId: Int = R.id.action_norberexPaywallFragment_to_auth_graph
    override val arguments: Bundle
        get() {
            val result = Bundle()
                result.putBoolean(
                "isFirstTimeVisit", this.isFirstTimeVisit
            )

            // A null informationText is still stored under its key, with a null value.
            result.putString(
                "informationText", this.informationText
            )

            return result
        }
}
