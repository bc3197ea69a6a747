/*
 * Builds the analytics configuration from Android resources: the app name string, the dark-mode
 * flag from ColorResolver, and the screen size as width and height in pixels.
 */
package app.di3

import android.content.Context
import app.analytics3.AnalyticsConfig
import app.extension.ColorResolver
import nl.rd.app.R
import org.koin.core.definition.Definition

/**
 * A 1080 by 2400 display yields the size string "1080x2400".
 */
val DisplayInfoDefinition: Definition<AnalyticsConfig> = {
    val context = get<Context>()
    val displayMetrics = context.resources.displayMetrics
    val appName = context.resources.getString(R.string.app_name)
    AnalyticsConfig(
        appName,
        ColorResolver.isDarkMode(context),
        "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
    )
}
