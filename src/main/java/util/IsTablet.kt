package util

import android.content.Context

/**
 * A tablet is a device whose smallest screen side is 600dp or more.
 */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
