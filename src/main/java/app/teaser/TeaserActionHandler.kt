package app.teaser

import nl.rd.ui.teaser.model.TeaserAction

/**
 * Each action runs itself against the hosting fragment.
 */
internal class TeaserActionHandler(private val fragment: TeaserListFragment) : (TeaserAction) -> Unit {
    override fun invoke(p1: TeaserAction) {
        p1(fragment)
    }
}
