/*
 * Spaces a horizontal row of tags by padding each child view from three dimension resources. The
 * outer items get the end spacing on their outer side, while the inner items get item spacing on
 * the left only.
 */
package media

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.rd.app.R

class TagSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    val verticalSpacing =
        context.resources.getDimensionPixelSize(R.dimen.media_tags_vertical_spacing)
    val itemSpacing =
        context.resources.getDimensionPixelSize(R.dimen.media_tags_item_spacing)
    val endsSpacing =
        context.resources.getDimensionPixelSize(R.dimen.media_tags_ends_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition != RecyclerView.NO_POSITION) {
            // For three items, item 0 gets endsSpacing on the left and 0 on the right, item 1 gets
            // itemSpacing and 0, and item 2 gets itemSpacing and endsSpacing. A single item gets
            // endsSpacing on both sides.
            val left = if (itemPosition == 0) endsSpacing else itemSpacing
            val right =
                if (itemPosition == adapter.itemCount - 1) endsSpacing else 0
            view.setPadding(left, verticalSpacing, right, verticalSpacing)
        }
    }
}
