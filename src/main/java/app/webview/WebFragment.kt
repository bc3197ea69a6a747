/*
 * Fragment that, once its view exists, registers an ImageSliderBridge as JavaScript object
 * Android, letting page scripts toggle native gestures.
 */
package app.webview

import android.os.Bundle
import android.view.View
import app.ui.bindings.BaseFragment

class WebFragment : BaseFragment() {

    /**
     * Lazy, so a recreated view gets the same bridge instance.
     */
    private val jsBridge by lazy { ImageSliderBridge(NativeGesturesToggle(this )) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().webView.addJavascriptInterface(jsBridge, "Android")
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
