/*
 * Builds the navigation actions of the reading list screen: to the podcast paywall for an id, or
 * into the auth graph.
 */
package nl.rd.ui.readinglist

import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import nl.rd.app.R
import app.navigation.ToPodcastPaywallAction

class ReadingListDirections private constructor() {

    companion object {

        fun actionToPodcastPaywallFragment(id: Int): NavDirections = ToPodcastPaywallAction(id)

        fun actionReadingListFragmentToAuthGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_readingListFragment_to_auth_graph)
    }

}
