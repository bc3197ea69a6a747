package app.norberex.paywall

import androidx.navigation.fragment.findNavController
import nl.rd.ui.norberex.paywall.NorberexPaywallFragment
import paywall.PaywallEvent

internal class ActionHandler(
    private val fragment: NorberexPaywallFragment
) : (PaywallEvent) -> Unit {

    override fun invoke(event: PaywallEvent) {
        // Only OpenNorberex navigates up; every other event is treated as a plain system back
        // press.
        if (event is PaywallEvent.OpenNorberex) {
            fragment.findNavController().navigateUp()
        } else {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
