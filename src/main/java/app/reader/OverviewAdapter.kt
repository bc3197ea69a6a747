/*
 * Shows issue pages as thumbnails in a RecyclerView, using one of three layouts per item.
 * getItemViewType maps each page kind to a view type. onCreateViewHolder inflates the matching
 * layout and builds a holder that shares the tap callback. onBindViewHolder gives the holder its
 * page and an accessibility description before binding, and holders release their resources
 * through recycle() on both normal and failed recycling.
 */
package app.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.newspaper2.IssuePage as ReaderPage
import nl.rd.app.R
import renverex.PageViewHolder
import renverex.PlaceholderPageViewHolder
import renverex.PreviewPageViewHolder
import renverex.SplitPageViewHolder

class OverviewAdapter(
        private val onPageTapped: OverviewPageTappedReference
) : ListAdapter<ReaderPage, PageViewHolder<ReaderPage>>(DiffCallback) {

    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids come from the page id hash. Empty pages add the position, so placeholders that
     * share a page id still differ: a hash of 10 at positions 3 and 4 gives ids 13 and 14.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return when (item) {
            is ReaderPage.EmptyPage -> item.page.id.hashCode().toLong() + position
            else -> item.page.id.hashCode().toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            // A section page uses the split or single layout depending on isSpread.
            item is ReaderPage.ReaderSectionPage -> if (item.isSpread) SPLIT_PAGE else SINGLE_PAGE
            item is ReaderPage.ReaderSinglePage -> SINGLE_PAGE
            item is ReaderPage.ReaderSpreadPage -> SPLIT_PAGE
            item is ReaderPage.EmptyPage -> PLACEHOLDER_PAGE
            else -> throw IllegalArgumentException("Unsupported data item :: $item")
        }
    }

    override fun onBindViewHolder(holder: PageViewHolder<ReaderPage>, position: Int) {
        val item = getItem(position)
        // The page is assigned before bind() so the holder already holds its item when binding
        // runs.
        holder.page = item
        holder.itemView.contentDescription = item.describePosition(holder.itemView.context)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder<ReaderPage> {
        return when (viewType) {
            SINGLE_PAGE -> {
                val inflater = LayoutInflater.from(parent.context)
                val layoutInflater = inflater.inflate(R.layout.overview_single_page_item, parent, false)
                PreviewPageViewHolder(layoutInflater, onPageTapped)
            }
            SPLIT_PAGE -> {
                val inflater = LayoutInflater.from(parent.context)
                val layoutInflater = inflater.inflate(R.layout.overview_spread_page_item, parent, false)
                SplitPageViewHolder(layoutInflater, onPageTapped)
            }
            PLACEHOLDER_PAGE -> {
                val inflater = LayoutInflater.from(parent.context)
                val layoutInflater = inflater.inflate(R.layout.overview_filler_page_item, parent, false)
                PlaceholderPageViewHolder(layoutInflater, onPageTapped)
            }
            else -> throw IllegalArgumentException("Unsupported view type: $viewType")
        }
    }

    /**
     * Releases the holder first, then returns false so RecyclerView drops this view instead of
     * reusing it.
     */
    override fun onFailedToRecycleView(holder: PageViewHolder<ReaderPage>): Boolean {
        holder.recycle()
        return false
    }

    override fun onViewRecycled(holder: PageViewHolder<ReaderPage>) {
        holder.recycle()
    }

    companion object {
        private const val SINGLE_PAGE = 0
        private const val SPLIT_PAGE = 1
        private const val PLACEHOLDER_PAGE = 2

        val DiffCallback = object : DiffUtil.ItemCallback<ReaderPage>() {
            // Items match when their page objects are equal; their contents count as equal
            // whenever the page ids match.
            override fun areItemsTheSame(oldItem: ReaderPage, newItem: ReaderPage): Boolean {
                return oldItem.page == newItem.page
            }

            override fun areContentsTheSame(oldItem: ReaderPage, newItem: ReaderPage): Boolean {
                return oldItem.page.id == newItem.page.id
            }
        }
    }
}
