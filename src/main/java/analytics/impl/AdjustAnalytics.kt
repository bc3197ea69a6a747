/*
 * Reports an install by building one Adjust event from a fixed token and passing it to the
 * injected Adjust instance.
 */
package analytics.impl

import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustInstance
import tracker.InstallTracker

class AdjustAnalytics(private val adjustInstance: AdjustInstance) : InstallTracker{
    override fun trackInstallEvent() {
        val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")

        adjustInstance.trackEvent(adjustEvent)
    }
}
