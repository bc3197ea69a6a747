/*
 * On the view's first detach from a window, unregisters itself and cancels whatever runnable
 * holder currently references, such as the one MarqueeAttachListener posts.
 */
package app.extension

import android.view.View
import kotlin.jvm.internal.Ref

class MarqueeDetachListener(
    private val view: View,
    private val holder: Ref.ObjectRef<Runnable?>
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        holder.element?.let { view.removeCallbacks(it) }
    }
}
