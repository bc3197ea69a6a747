package analytics.impl

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.domain.TooltipStore

/**
 * Groups the preferences, context and scope that analytics setup code reads.
 */
class AnalyticsContext(val appPreferences: TooltipStore, val appContext: Context, val appScope: CoroutineScope) {
    /**
     * Applies the tracking level to the Facebook SDK now and on every later change.
     */
    fun start() {
        appScope.launch { facebookInit(this@AnalyticsContext) }
    }
}
