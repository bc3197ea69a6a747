/*
 * On the view's first attach to a window, unregisters itself and cancels any runnable still held
 * in holder. It then posts a new SelectTextRunnable after delayMillis to start the marquee,
 * keeping it in holder and as a tag on textView.
 */
package app.extension

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import nl.rd.app.R

class MarqueeAttachListener(
    private val view: View,
    private val holder: Ref.ObjectRef<Runnable?>,
    private val textView: TextView,
    private val delayMillis: Long
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        // Cancelling the earlier runnable keeps two marquee selections from waiting at once.
        holder.element?.let { view.removeCallbacks(it) }
        val runnable = SelectTextRunnable(textView)
        view.postDelayed(runnable, delayMillis)
        textView.setTag(R.id.tag_text_view_scroller, runnable)
        holder.element = runnable
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
