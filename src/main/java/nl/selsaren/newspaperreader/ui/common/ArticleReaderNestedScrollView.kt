/*
 * A NestedScrollView whose scrolling can be switched off. While scrollingEnabled is false, both
 * touch hooks return false without calling super, so touches are neither intercepted nor consumed
 * by this view.
 */
package nl.selsaren.newspaperreader.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class ArticleReaderNestedScrollView(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs) {

    var scrollingEnabled: Boolean = true

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        scrollingEnabled && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = 
        scrollingEnabled && super.onTouchEvent(e)
}
