/*
 * Ties a timer to its view's window attachment: attaching starts the countdown over from its full
 * length, and detaching cancels it.
 */
package app.snackbar

import android.view.View

class AttachListener(private val timer: AttachAwareTimer) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        timer.start()
    }

    override fun onViewDetachedFromWindow(v: View) {
        timer.cancel()
    }

}
