/*
 * Overview events: Show carries the Newspaper concerned, and Empty carries nothing.
 */
package newspaper.overview

import nl.rd.model.Newspaper

sealed class NewspaperOverviewEvent {
    data class Show(val newspaper: Newspaper) : NewspaperOverviewEvent()

    object Empty : NewspaperOverviewEvent()
}
