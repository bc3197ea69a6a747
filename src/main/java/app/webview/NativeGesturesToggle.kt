/*
 * Forwards the enabled flag to the fragment view model's nativeGestures switch.
 */
package app.webview

class NativeGesturesToggle(private val fragment: WebFragment) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        fragment.requireViewModel().nativeGestures.setEnabled(enabled)
    }

}
