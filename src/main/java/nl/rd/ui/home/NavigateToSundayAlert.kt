/*
 * When invoked, navigates from the home fragment to the Sunday alert screen through its
 * argument-free action.
 */
package nl.rd.ui.home

import androidx.navigation.fragment.findNavController

class NavigateToSundayAlert(
    private val fragment: HomeFragment,
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.findNavController()
            .navigate(
                HomeFragmentDirections.actionHomeFragmentToSundayAlertFragment(),
            )
    }
}
