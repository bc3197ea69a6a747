/*
 * Applies each feed action to the fragment by invoking the action with it.
 */
package app.teaser

import app.feed.FragmentAction as TeaserAction

internal class TeaserActionHandler(private val fragment: TeaserListFragment) : (TeaserAction) -> Unit {
    override fun invoke(p1: TeaserAction) {
        p1(fragment)
    }
}
