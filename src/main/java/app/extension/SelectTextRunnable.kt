package app.extension

import android.widget.TextView

/**
 * Simple runnable to trigger the horizontal-marquee scrolling selection.
 */
class SelectTextRunnable(private val textView: TextView) : Runnable {
    override fun run() {
        // A marquee TextView scrolls only while it is selected.
        textView.isSelected = true
    }
}
