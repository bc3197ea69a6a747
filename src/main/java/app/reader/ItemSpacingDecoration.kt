/*
 * Gives every item that has an adapter position a top margin and equal left and right margins; the
 * bottom offset is never set.
 */
package app.reader

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemSpacingDecoration(
    private val topMargin: Int,
    private val sideMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views without an adapter position keep whatever offsets they already have.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return
        }
        outRect.top = topMargin
        outRect.left = sideMargin
        outRect.right = sideMargin
    }
}
