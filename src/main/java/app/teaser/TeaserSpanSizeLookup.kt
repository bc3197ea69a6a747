/*
 * Gives each grid position a span width chosen by its view type, read through the ConcatAdapter so
 * footer rows are covered too. Types 2, 3 and 9 get their own resource-defined spans.
 */
package app.teaser

import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import nl.rd.app.R

internal class TeaserSpanSizeLookup(context: Context, private val adapter: ConcatAdapter) :
    GridLayoutManager.SpanSizeLookup() {

    private val articleSpan = context.resources.getInteger(R.integer.teaser_article_span_size)
    private val newsArticleSpan = context.resources.getInteger(R.integer.teaser_news_article_span_size)
    private val queueSpan = context.resources.getInteger(R.integer.teaser_queue_span_size)
    /**
     * Same integer the fragment uses as the grid's span count, so every other type fills a whole
     * row.
     */
    private val listSpan = context.resources.getInteger(R.integer.teaser_list_size)

    // Span size per adapter view type
    override fun getSpanSize(position: Int) = when (adapter.getItemViewType(position)) {
        2 -> articleSpan
        3 -> newsArticleSpan
        9 -> queueSpan
        else -> listSpan
    }
}
