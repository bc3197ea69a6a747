/*
 * Holds the app name, tablet flag and screen resolution text passed in as analytics settings.
 */
package app.analytics3

data class AnalyticsConfig(
    val appName: String,
    val isTablet: Boolean,
    val screenResolution: String,
)
