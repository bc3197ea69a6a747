/*
 * Draws teaser grid dividers. getItemOffsets reserves right-hand space equal to the divider's
 * intrinsic width, and onDraw paints a horizontal line along each eligible child's bottom plus a
 * vertical line on its right edge when room remains. Whether and which divider is drawn depends on
 * the view types of the child and of the next laid-out child, read through the RecyclerView's
 * adapter. Drawables and paddings are loaded once at construction.
 */
package app.teaser

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import nl.rd.app.R

internal class TeaserDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerDrawable: Drawable?
    private val headerDividerDrawable: Drawable?
    private val verticalPadding: Int
    private val horizontalPadding: Int

    // View types that get no divider drawn above them
    private val noDividerAboveTypes = listOf(8, 5)

    // View types that get no divider of their own
    private val noDividerTypes = listOf(0, 8, 5)

    // View types that get no right-hand spacing
    private val noDecorationTypes = setOf(9)

    init {
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider)
        headerDividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_header)
        verticalPadding = context.resources.getDimensionPixelSize(R.dimen.teaser_vertical_padding)
        horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.teaser_header_horizontal_padding)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        parent.getChildAdapterPosition(view).takeIf { it != NO_POSITION }?.let { position ->
            val viewType = adapter.getItemViewType(position)
            // Types in noDividerTypes or noDecorationTypes get zero right offset; a missing
            // drawable also yields 0.
            val space = dividerDrawable.takeIf { viewType !in noDividerTypes && viewType !in noDecorationTypes }?.intrinsicWidth ?: 0
            outRect.right = space
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        parent.children.forEachIndexed { index, view ->
            val position = parent.getChildAdapterPosition(view).takeIf { it != NO_POSITION } ?: return

            // The next child by layout index stands in for the next item; the last child gets null
            // and so never gets a divider.
            parent.getChildAt(index + 1)?.let(parent::getChildAdapterPosition).let { nextPosition ->
                // View type 0 is followed by the header divider
                val drawable = if (nextPosition.isValid && adapter.getItemViewType(nextPosition!!) == 0) {
                    headerDividerDrawable
                } else {
                    dividerDrawable
                }
                val viewType = adapter.getItemViewType(position)

                // Both the child's own type and the next item's type gate drawing, and the next
                // item's type also chose the drawable above.
                if (viewType !in noDividerTypes && nextPosition.isValid &&
                    adapter.getItemViewType(nextPosition!!) !in noDividerAboveTypes
                ) {
                    drawable?.run {
                        val parentWidth = parent.width
                        // The bottom line spans the parent width minus horizontalPadding on each
                        // side and sits inside the child's bottom edge.
                        bounds = Rect(horizontalPadding, view.bottom - intrinsicHeight, parentWidth - horizontalPadding, view.bottom)
                        draw(canvas)

                        // intrinsicHeight doubles as the vertical line's thickness; e.g. a child
                        // ending at 1078 px in a 1080 px parent with a 4 px divider skips it,
                        // since 1082 >= 1080. Otherwise it is inset by verticalPadding top and
                        // bottom.
                        val dividerAnchorParent = (view.right + intrinsicHeight) >= parent.width
                        if (!dividerAnchorParent) {
                            val left = view.right
                            val right = view.right + intrinsicHeight
                            val top = view.top + verticalPadding
                            val bottom = view.bottom - verticalPadding
                            bounds = Rect(left, top, right, bottom)
                            draw(canvas)
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats both null (no next child) and NO_POSITION as no usable position.
     */
    private val Int?.isValid: Boolean
        get() = this != null && this != NO_POSITION
}
