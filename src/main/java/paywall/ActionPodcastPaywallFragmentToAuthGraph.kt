/*
 * Navigation action to the auth graph. arguments builds a new Bundle on each read and stores both
 * values, including a null informationText.
 */
package paywall

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionPodcastPaywallFragmentToAuthGraph(
    val isFirstTimeVisit: Boolean = false,
    val informationText: String? = null,
) : NavDirections {
    override val actionId: Int = R.id.action_podcastPaywallFragment_to_auth_graph

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("isFirstTimeVisit", isFirstTimeVisit)
            putString("informationText", informationText)
        }
}
