/*
 * Collects the store's tracking-level flow into a ModeCollector until the flow ends.
 */
package analytics.impl

suspend fun facebookInit(analytics: AnalyticsContext) {
    analytics.appPreferences.getTooltipFlow().collect(ModeCollector(analytics))
}
