/*
 * Pages the reader through full issue pages and interstitial web content. Page items get a
 * ReaderPagerViewHolder whose zoomable view loads a downsized image through the Coil ImageLoader
 * taken from Koin. Interstitial items get a web view holder that builds its view with
 * provideSingleWebView. highlightEnabled and debugEnabled are applied on every full bind. The
 * PagerPayload objects let one flag be re-applied to a bound holder without reloading its image.
 */
package app.reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.newspaper2.PagePosition as PageHalf
import app.newspaper2.IssuePage as ReaderPage
import app.newspaper2.WebData
import app.reader2.PageImageTarget
import app.ui.adapter.LifecycleListAdapter
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import databinding.ItemSingleWebviewBinding
import nl.selsaren.newspaperreader.ui.common.LifecycleViewHolder
import nl.selsaren.newspaperreader.ui.common.singlecontentweb.SingleContentWebViewHolder
import nl.selsaren.newspaperreader.ui.reader.PageReaderView
import nl.selsaren.newspaperreader.ui.reader.item.ReaderPagerViewHolder
import nl.rd.app.R
import webcontent.SingleContentWebView

class ReaderPagerAdapter(
        private val onArticleClickListener: PageReaderView.ArticleClickListener,
        private val readerViewModel: ReaderViewModel,
        private val onPageHalfChanged: (PageHalf) -> Unit,
        private val provideSingleWebView: (webData: WebData) -> SingleContentWebView,
        private val onScaleChanged: (Int) -> Unit
) : LifecycleListAdapter<ReaderPage, LifecycleViewHolder>(DiffCallback) {

    /**
     * Applied as top padding on each full bind and on a ModePayload partial bind.
     */
    var highlightEnabled = false
    /**
     * Copied to the page view on each full bind and on a DebugPayload partial bind.
     */
    var debugEnabled = false

    /**
     * InterstitialPage has to be tested first, because every item is a ReaderPage and the second
     * branch catches all the rest.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ReaderPage.InterstitialPage -> 2
            is ReaderPage -> 1
            else -> error("Unknown item type for ReaderPagerAdapter")
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val page = getItem(position)
        when (holder) {
            is ReaderPagerViewHolder -> {
                holder.applyTopPadding(highlightEnabled)
                val pageView = holder.pageView
                pageView.debugEnabled = debugEnabled
                // Check if the page is still the same
                if (page != pageView.page) {
                    // Only a changed page resets the view: the tag and description are updated,
                    // the spinner is shown again, and the old image is released before the new
                    // page is set.
                    holder.rootView.tag = page
                    val itemView = holder.itemView
                    itemView.contentDescription = page.describePosition(itemView.context)
                    holder.progressBar.visibility = View.VISIBLE
                    pageView.recycle()
                    pageView.page = page

                    // Spread pages and section pages marked isSpread take the center-crop path.
                    val spread = page is ReaderPage.ReaderSpreadPage
                            || (page is ReaderPage.ReaderSectionPage && page.isSpread)
                    val (minScaleType, previewWidth) = if (spread) {
                        // Spreads and preview section pages fill the height (center crop, one half
                        // in view) with the wider preview width; other pages fit inside (type 1).
                        SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP to pageView.resources.getDimensionPixelSize(R.dimen.section_preview_item_width)
                    } else {
                        1 to pageView.resources.getDimensionPixelSize(R.dimen.main_section_preview_item_width)
                    }

                    // The height is the same for every page; only the width depends on whether the
                    // page is a spread.
                    val previewHeight = pageView.resources.getDimensionPixelSize(R.dimen.main_section_preview_item_height)

                    // Must be set before the image arrives so the new page opens at the chosen
                    // minimum scale.
                    pageView.setMinimumScaleType(minScaleType)

                    // The request is sized to the preview width and height, and PageImageTarget
                    // delivers the result to this page and view.
                    val request = ImageRequest.Builder(pageView.context).data(data = page.file)
                            .size(Size(Dimension.Pixels(previewWidth), Dimension.Pixels(previewHeight)))
                            .target(PageImageTarget(page, pageView))
                            .build()
                    // The handle returned by enqueue is kept on the page view as imageDecoder.
                    pageView.imageDecoder = pageView.getKoin().get<ImageLoader>().enqueue(request)
                }

            }
            is SingleContentWebViewHolder -> {
                // This cast holds because view type 2, and so this holder, is only created for
                // InterstitialPage items.
                page as ReaderPage.InterstitialPage
                holder.data = page.webData
            }
        }
    }

    /**
     * Only the first payload is used. An empty list, a payload of another type, or a web view
     * holder falls back to a full bind.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = payloads.firstOrNull() as? PagerPayload
        if (payload != null && holder is ReaderPagerViewHolder) {
            when (payload) {
                is PagerPayload.ModePayload -> holder.applyTopPadding(highlightEnabled)
                is PagerPayload.DebugPayload -> holder.pageView.debugEnabled = debugEnabled
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            1 -> {
                ReaderPagerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reader_page, parent, false), onArticleClickListener, onScaleChanged, readerViewModel, onPageHalfChanged)
            }
            2 -> {
                val inflatedBinding = ItemSingleWebviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SingleContentWebViewHolder(inflatedBinding, provideSingleWebView)
            }
            else -> error("Unknown view type for ReaderPagerAdapter")
        }
    }

    /**
     * Partial-update markers: each one re-applies a single flag to a bound page holder.
     */
    sealed class PagerPayload {
        object ModePayload : PagerPayload()
        object DebugPayload : PagerPayload()
    }

    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<ReaderPage>() {
            // Same rule as the overview list: equal page objects are the same item, and equal page
            // ids mean equal contents.
            override fun areItemsTheSame(oldItem: ReaderPage, newItem: ReaderPage): Boolean {
                return oldItem.page == newItem.page
            }

            override fun areContentsTheSame(oldItem: ReaderPage, newItem: ReaderPage): Boolean {
                return oldItem.page.id == newItem.page.id
            }
        }
    }

}
