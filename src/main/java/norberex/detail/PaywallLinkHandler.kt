/*
 * Navigates the fragment to the paywall screen for the given url; being a String-to-Unit function,
 * it can be passed as a link callback.
 */
package norberex.detail

import androidx.navigation.fragment.findNavController
import nl.rd.ui.norberex.detail.NorberexDetailFragment

class PaywallLinkHandler(
    private val fragment: NorberexDetailFragment
) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.findNavController().navigate(NorberexPaywallAction(url))
    }
}
