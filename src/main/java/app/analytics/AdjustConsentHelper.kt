/*
 * Mirrors the stored tracking choice into the Adjust SDK. Construction starts collecting the
 * preference flow in the given scope, and each emitted choice comes back here through
 * ConsentChoiceCollector.
 */
package app.analytics

import app.domain.TooltipStore
import com.adjust.sdk.AdjustInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics3.TrackingLevel as ConsentChoice

class AdjustConsentHelper(
    appScope: CoroutineScope,
    private val adjust: AdjustInstance,
    private val appPreferences: TooltipStore,
) {
    init {
        appScope.launch {
            appPreferences.getTooltipFlow().collect(ConsentChoiceCollector(this@AdjustConsentHelper))
        }
    }

    fun applyConsentChoiceToAdjust(consentChoice: ConsentChoice) {
        // Only FULL enables Adjust; every other choice disables it.
        adjust.isEnabled = consentChoice == ConsentChoice.FULL
    }
}
