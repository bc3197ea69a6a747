package app.norberex.paywall

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import nl.rd.app.R
import nl.rd.ui.norberex.paywall.NorberexPaywallFragment

internal class BackNavigationHandler(
    private val fragment: NorberexPaywallFragment
) : (OnBackPressedCallback) -> Unit {

    /**
     * Pops up to and including the norberex graph, so back leaves the whole norberex flow
     * rather than only this paywall.
     */
    override fun invoke(onBackPressedCallback: OnBackPressedCallback) {
        fragment.findNavController().popBackStack(R.id.norberex_graph, true)
    }
}
