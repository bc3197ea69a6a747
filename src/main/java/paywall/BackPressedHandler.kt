/*
 * Back-press callback that ignores the passed callback and closes the paywall through its
 * fragment.
 */
package paywall

import androidx.activity.OnBackPressedCallback
import nl.rd.ui.paywall.PaywallFragment

class BackPressedHandler(
    private val fragment: PaywallFragment,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(backPress: OnBackPressedCallback) {
        fragment.closePaywall()
    }
}
