/*
 * Turns on dark rendering for a WebView through whichever androidx.webkit feature is supported,
 * and reports scroll progress as a percentage. Algorithmic darkening is preferred; otherwise force
 * dark follows the system night mode, plus a strategy preferring the page's own dark theme.
 */
@file:JvmName("WebViewHelper")

package app.extension

import android.content.res.Configuration
import android.os.Build
import android.webkit.WebView

import androidx.webkit.WebViewFeature
import androidx.webkit.WebSettingsCompat

import kotlin.math.roundToInt

// The extension forms that the fragments call; the JVM names keep them apart from the functions.
@JvmName("applyDarkModeOf")
fun WebView.applyDarkMode() = applyDarkMode(this)

@JvmName("getScrollPercentOf")
fun WebView.getScrollPercent() = getScrollPercent(this)

fun applyDarkMode(view: WebView) {
    // When supported, algorithmic darkening is the only dark-mode setting applied; below API 29
    // this branch returns without applying any.
    if (checkAlgorithmicDarkening()) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.enableAlgorithmicDarkening()
        }

        return
    }

    // These two are checked separately, so either may apply without the other.
    if (checkForceDark()) {
        view.applyForceDark()
    }

    if (checkForceDarkStrategy()) {
        view.applyForceDarkStrategy()
    }
}

private fun WebView.enableAlgorithmicDarkening() {
    // Algorithmic Darkening
    WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
}

private fun WebView.applyForceDark() {
    // Force Dark, following the system night mode
    val t = if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
        WebSettingsCompat.FORCE_DARK_ON
    } else {
        WebSettingsCompat.FORCE_DARK_OFF
    }
    WebSettingsCompat.setForceDark(settings, t)
}

private fun WebView.applyForceDarkStrategy() {
    // Force Dark Strategy
    WebSettingsCompat.setForceDarkStrategy(
        settings,
        WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
    )
}

private fun checkAlgorithmicDarkening(): Boolean {
    return WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")
}

private fun checkForceDark(): Boolean {
    return WebViewFeature.isFeatureSupported("FORCE_DARK")
}

private fun checkForceDarkStrategy(): Boolean {
    return WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")
}

fun getScrollPercent(view: WebView): Int {
    // Scales content height to screen pixels to compare with scrollY and height, e.g. 1000 at
    // density 2 gives 2000.
    val contentHeight = (view.contentHeight * view.scaleY * view.resources.displayMetrics.density).toFloat()
    // A content height of zero gives 0 instead of dividing by zero.
    val y = if (contentHeight > 0) {
        (view.getScrollY() + view.getHeight()).toFloat() / contentHeight
    } else {
        0f
    }
    // Capped at 100; e.g. scrollY 500 plus height 1000 over 2000 gives 75.
    return (y.coerceAtMost(1f) * 100).roundToInt()
}
