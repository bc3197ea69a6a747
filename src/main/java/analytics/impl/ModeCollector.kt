/*
 * Maps each tracking level from the flow onto Facebook SDK settings. The full level enables
 * auto-init, automatic event logging and advertiser ID collection, then fully initializes the SDK
 * and creates an internal event logger with the app context.
 */
package analytics.impl

import app.analytics3.TrackingLevel
import com.facebook.appevents.InternalAppEventsLogger as EventLogger
import kotlinx.coroutines.flow.FlowCollector
import com.facebook.FacebookSdk as ReportsPolicy

class ModeCollector(val analytics: AnalyticsContext) :
    FlowCollector<TrackingLevel> {
    // Full tracking switches the SDK's data collection on; any other level switches it off.
    override suspend fun emit(value: TrackingLevel) {
        if (value == TrackingLevel.FULL) {
            ReportsPolicy.setAutoInitEnabled(true)
            ReportsPolicy.setAutoLogAppEventsEnabled(true)
            ReportsPolicy.setAdvertiserIDCollectionEnabled(true)
            ReportsPolicy.fullyInitialize()
            // The created logger is not stored anywhere.
            EventLogger(analytics.appContext, null)
        } else {
            // No call here reverses an earlier fullyInitialize.
            ReportsPolicy.setAutoInitEnabled(false)
            ReportsPolicy.setAutoLogAppEventsEnabled(false)
            ReportsPolicy.setAdvertiserIDCollectionEnabled(false)
        }
    }
}
