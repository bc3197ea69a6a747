/*
 * Adds horizontal gaps between regular preview items in the overview grid by rewriting each
 * preview view's start and end padding from its span index. Other view types and views without a
 * position are left unchanged.
 */
package newspaper.overview

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import nl.rd.app.R

class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(
        R.dimen.newspaper_overview_horizontal_row_padding
    )

    private val spanCount = context.resources.getInteger(
        R.integer.newspaper_overview_total_span_count
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // -1 is NO_POSITION: the view has no adapter position, for example while it is being
        // removed.
        if (position == -1) return

        val viewType = adapter.getItemViewType(position)
        // only regular preview items get horizontal padding
        if (viewType == 1) {
            val top = view.paddingTop
            val bottom = view.paddingBottom
            val spanSizeLookup = (parent.layoutManager as GridLayoutManager).spanSizeLookup
            // Index 0 is the row's first span and spanCount - 1 is its last.
            val positionInRow = spanSizeLookup.getSpanIndex(position, spanCount)

            val start: Int
            val end: Int
            // Outer edges get the full spacing. For example, spacing 16 with 2 spans gives
            // start/end of 16/4 and 4/16; with 3 spans it gives 16/0, 8/8 and 0/16.
            when (positionInRow) {
                0 -> {
                    start = spacing
                    end = if (spanCount == 2) spacing / 4 else 0
                }
                spanCount - 1 -> {
                    start = if (spanCount == 2) spacing / 4 else 0
                    end = spacing
                }
                else -> {
                    start = spacing / 2
                    end = spacing / 2
                }
            }

            // The gap is applied as padding, not through outRect, and keeps the view's own top and
            // bottom padding.
            view.setPadding(start, top, end, bottom)
        }
    }
}
