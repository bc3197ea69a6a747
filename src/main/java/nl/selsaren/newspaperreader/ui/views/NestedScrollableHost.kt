package nl.selsaren.newspaperreader.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.abs
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2, so that the component can scroll in
 * the same direction as the ViewPager2. The scrollable element needs to be the first child of this
 * host layout.
 */
class NestedScrollableHost : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val touchSlop: Int
    private var downX = 0f
    private var downY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Negates a direction sign: a positive finger delta means content scrolls toward the negative
     * side, so 1 becomes -1.
     */
    private fun Int.reverse(): Int {
        return -this
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    /**
     * Walks up the view tree to the nearest ViewPager2 ancestor; returns null when none exists,
     * which disables all handling below.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }

        return v as ViewPager2?
    }

    private fun canScrollInDirection(direction: Float, orientation: Int): Boolean {
        return when (orientation) {
            // A zero direction gives sign 0, which asks whether the child can scroll at all in
            // neither direction.
            ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction.sign.toInt().reverse()) ?: false
            ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction.sign.toInt().reverse()) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        getParentViewPager()?.orientation?.let { parentOrientation ->
            // Early return if child can't scroll in same direction as parent
            val canScrollInPreviousDirection = canScrollInDirection(-1f, parentOrientation)
            if (!canScrollInPreviousDirection && !canScrollInDirection(1f, parentOrientation)) {
                return super.onInterceptTouchEvent(ev)
            }

            if (ev.action == MotionEvent.ACTION_DOWN) {
                downX = ev.x
                downY = ev.y
                // On touch down the pager is blocked at once so the child gets the first chance to
                // scroll; the move step may release it.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val isVpHorizontal = parentOrientation == ORIENTATION_HORIZONTAL

                // Movement along the pager's axis counts for half
                val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

                // Below the slop nothing changes, so the decision from ACTION_DOWN stands until
                // the gesture is clearly directional.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture runs across the pager's axis, so parents may intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // If child can move in that direction, prevent parents from intercepting.
                        // Otherwise, parents are allowed to intercept
                        val scrollDirection = if (isVpHorizontal) dx else dy
                        val canChildScroll = canScrollInDirection(scrollDirection, parentOrientation)
                        parent.requestDisallowInterceptTouchEvent(canChildScroll)
                    }
                }
            }
        }
        // This host never consumes touches itself; it only toggles the parents' interception.
        return super.onInterceptTouchEvent(ev)
    }
}
