/*
 * An action run against a TeaserListFragment, called like a function.
 */
package app.feed

import app.teaser.TeaserListFragment

interface FragmentAction {
	operator fun invoke(fragment: TeaserListFragment)
}
