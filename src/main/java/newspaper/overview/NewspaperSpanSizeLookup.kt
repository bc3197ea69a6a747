/*
 * Tells a GridLayoutManager how many spans each adapter position takes, reading both sizes from
 * integer resources once at construction.
 */
package newspaper.overview

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import nl.rd.app.R

class NewspaperSpanSizeLookup(
    context: Context,
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
) : GridLayoutManager.SpanSizeLookup() {

    init {
        // cache span lookups
        isSpanIndexCacheEnabled = true
    }

    private val spanSize = context.resources.getInteger(
        R.integer.newspaper_preview_span_size
    )

    private val totalSpanCount = context.resources.getInteger(
        R.integer.newspaper_overview_total_span_count
    )

    override fun getSpanSize(position: Int): Int {
        // regular preview items share a row, everything else spans the full width
        return when (adapter.getItemViewType(position)) {
            // 1 is NewspaperAdapter's PreviewItem view type; with, say, 2 total spans and a
            // preview size of 1, a preview returns 1 and a header returns 2.
            1 -> spanSize
            else -> totalSpanCount
        }
    }
}
