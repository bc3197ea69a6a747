@file:JvmName("TextMarquee")

package app.extension

import android.text.TextUtils
import android.widget.TextView

import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach

import nl.rd.app.R

fun setupMarquee(view: TextView, text: String) {
    view.apply {
        // Init TextView to scroll
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // Repeat forever
        marqueeRepeatLimit = -1
        isHorizontalFadingEdgeEnabled = true
        setHorizontallyScrolling(true)

        setText(text)
        // Selection stays off until the delayed runnable sets it, since a marquee only scrolls
        // while the view is selected.
        isSelected = false
    }

    // Runnable left on the view by a previous call, if any
    var scroller = view.getTag(R.id.tag_text_view_scroller) as? Runnable

    // Start scrolling a while after the view is attached
    view.doOnAttach {
        // Cancels the runnable from an earlier attach or call so two delayed starts never overlap.
        scroller?.let { view.removeCallbacks(it) }
        val runnable = SelectTextRunnable(view)
        view.postDelayed(runnable, 2500L)
        // Stored as a tag so a later setupMarquee call on this view can find and cancel it.
        view.setTag(R.id.tag_text_view_scroller, runnable)
        scroller = runnable
    }

    // Cancel pending scrolling once the view is detached
    view.doOnDetach {
        scroller?.let { view.removeCallbacks(it) }
    }
}
