/*
 * Navigates from the overview fragment to the paywall destination, passing the given newspaper
 * through the directions class that carries it as a navigation argument.
 */
package newspaper.overview

import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Lambda

import nl.rd.model.Newspaper
import nl.rd.ui.newspaper.NewspaperOverviewFragment

internal class PaywallNavigator(
    private val fragment: NewspaperOverviewFragment
) : Lambda<Unit>(1), Function1<Newspaper, Unit> {

    override fun invoke(newspaper: Newspaper) {
        val action = ActionNewspaperOverviewFragmentToNewspaperPaywallFragment(newspaper)
        NavHostFragment.findNavController(fragment)
            .navigate(action)
    }
}
