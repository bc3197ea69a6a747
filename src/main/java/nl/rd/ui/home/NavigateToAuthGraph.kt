/*
 * When invoked, navigates from the home fragment into the auth graph as a first-time visit with no
 * information text.
 */
package nl.rd.ui.home

import androidx.navigation.fragment.findNavController

class NavigateToAuthGraph(
    private val fragment: HomeFragment,
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.findNavController()
            .navigate(
                HomeFragmentDirections.actionHomeFragmentToAuthGraph(true, null),
            )
    }
}
