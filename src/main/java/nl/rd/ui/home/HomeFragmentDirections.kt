/*
 * Describes the navigation actions that leave the home screen. Each NavDirections pairs an action
 * id from R with an argument Bundle, built fresh every time arguments is read. The companion
 * offers factory functions that return these as plain NavDirections. The Sunday alert action
 * carries no arguments, and the podcast paywall action comes from ToPodcastPaywallAction.
 */
package nl.rd.ui.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.ToPodcastPaywallAction
import nl.rd.app.R

/**
 * With a private constructor, only the nested types and companion are usable from outside; the
 * holder itself is never instantiated there.
 */
class HomeFragmentDirections private constructor() {

    // Define the action for navigating to CategoryFragment
    data class ActionHomeFragmentToCategoryFragment(val categoryId: Int, val title: String) : NavDirections {
        /**
         * The keys must match the argument names the destination reads; categoryId 7 with title
         * "News" gives two entries.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("categoryId", categoryId)
                putString("title", title)
            }
        override val actionId: Int
            get() = R.id.action_homeFragment_to_categoryFragment
    }

    // Define the action for navigating to TagFragment
    data class ActionHomeFragmentToTagFragment(val tagId: Int) : NavDirections {
        override val actionId: Int
            get() = R.id.action_homeFragment_to_tagFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("tagId", tagId)
            }
    }

    data class ActionHomeFragmentToAuthGraph(
        val isFirstTimeVisit: Boolean,
        val informationText: String?,
    ) : NavDirections {

        /**
         * The no-argument form means not a first visit and no information text.
         */
        constructor() : this(false, null)

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isFirstTimeVisit", isFirstTimeVisit)
                // putString accepts null, so a null informationText is still stored under its key.
                putString("informationText", informationText)
            }

        override val actionId: Int
            get() = R.id.action_homeFragment_to_auth_graph
    }

    companion object {
        fun actionHomeFragmentToSundayAlertFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_sundayAlertFragment)

        fun actionHomeFragmentToAuthGraph(isFirstTimeVisit: Boolean, informationText: String?): NavDirections =
            ActionHomeFragmentToAuthGraph(isFirstTimeVisit, informationText)

        fun actionToPodcastPaywallFragment(podcastId: Int): NavDirections = ToPodcastPaywallAction(podcastId)
    }
}
