/*
 * Adapts AdjustConsentHelper to a FlowCollector, so each emitted tracking choice is applied to
 * Adjust as it arrives.
 */
package app.analytics

import kotlinx.coroutines.flow.FlowCollector
import app.analytics3.TrackingLevel as ConsentChoice

class ConsentChoiceCollector (private val helper: AdjustConsentHelper) : FlowCollector<ConsentChoice> {
    override suspend fun emit(value: ConsentChoice) {
        helper.applyConsentChoiceToAdjust(value)
    }
}
