package nl.rd.ui.media

import androidx.navigation.NavDirections
import app.navigation.ToPodcastPaywallAction as ActionToPodcastPaywallFragment

/**
 * Container for all media navigation actions defined (to / from) media
 */
object MediaNavigation {
    /**
     * One shared instance, so callers can pass its methods as references.
     */
    val navigator = Navigator()

    class Navigator {
        fun actionToPodcastPaywallFragment(id: Int): NavDirections = ActionToPodcastPaywallFragment(id)
    }
}
