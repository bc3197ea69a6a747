/*
 * Gives page JavaScript the display size from system metrics and reports slider visibility,
 * calling the callback with false while the slider shows and true once hidden.
 */
package app.webview

import android.content.res.Resources
import android.util.DisplayMetrics
import android.webkit.JavascriptInterface

class ImageSliderBridge(
    val onVisibilityChanged: (gesturesEnabled: Boolean) -> Unit
) {

    private val metrics: DisplayMetrics = Resources.getSystem().displayMetrics

    @JavascriptInterface
    fun getAvailableViewportHeight(): Int {
        return metrics.heightPixels
    }

    @JavascriptInterface
    fun getAvailableViewportWidth(): Int {
        return metrics.widthPixels
    }

    /**
     * WebView runs bridge methods on its own background thread, so the callback runs there too.
     */
    @JavascriptInterface
    fun onImageSliderHidden() {
        onVisibilityChanged(true)
    }

    @JavascriptInterface
    fun onImageSliderShown() {
        onVisibilityChanged(false)
    }

}
