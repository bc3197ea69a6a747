package nl.rd.ui.readinglist

import androidx.navigation.NavDirections
import directions.ActionToPodcastPaywallFragment

/**
 * Private constructor; only the companion factory is meant to be used.
 */
class ReadingListDirections private constructor() {

    companion object {

        fun actionToPodcastPaywallFragment(id: Int): NavDirections = ActionToPodcastPaywallFragment(id)
    }

}
