package analytics.impl

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.domain.TooltipStore

/**
 * Groups the preferences, context and scope that analytics setup code reads.
 */
class AnalyticsContext(val appPreferences: TooltipStore, val appContext: Context, val appScope: CoroutineScope)
