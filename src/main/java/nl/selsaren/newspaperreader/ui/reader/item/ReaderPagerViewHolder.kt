/*
 * Binds one reader page. At construction it forwards the click, focus and scale callbacks to the
 * PageReaderView and hides the progress bar once the page image is ready. When started, it
 * observes the view model's lastDirectionData through counted(2). Each value is recorded as
 * pending focus, applied to the view if it is ready, and reported to pageFocusListener.
 * applyTopPadding sets the top padding to the theme's action bar height, or to zero.
 */
package nl.selsaren.newspaperreader.ui.reader.item

import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.newspaper2.PagePosition
import nl.selsaren.newspaperreader.ui.common.LifecycleViewHolder
import nl.selsaren.newspaperreader.ui.reader.PageReaderView
import nl.rd.app.R
import app.reader.ReaderViewModel
import util.counted

class ReaderPagerViewHolder(
    val rootView: View,
    articleClickListener: PageReaderView.ArticleClickListener,
    scaleCallback: (Int) -> Unit,
    private val viewModel: ReaderViewModel,
    private val pageFocusListener: (PagePosition) -> Unit
) : LifecycleViewHolder(rootView) {

    val progressBar: ProgressBar = rootView.findViewById(R.id.readerProgressBar)
    val pageView: PageReaderView = rootView.findViewById(R.id.pageView)

    init {
        pageView.onArticleClickListener = articleClickListener
        pageView.setOnImageEventListener(object :
            SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onReady() {
                // The progress bar stays visible until the image view reports that it is ready.
                progressBar.visibility = View.GONE
            }
        })
        pageView.onPageFocusChanged = pageFocusListener
        pageView.onScaleChanged = scaleCallback
    }

    override fun start() {
        super.start()
        val initialFocusSelected = viewModel.lastDirectionData
            .counted(2) { data ->
                pageView.pendingFocus = data
                // The focus is kept as pending either way, and it is applied directly only when
                // the view is already ready.
                if (pageView.isReady) {
                    pageView.focusOn(data)
                }
                pageFocusListener(data)
            }
        // The observer is registered with this holder as lifecycle owner, so LiveData delivers
        // updates only while that lifecycle is at least started.
        viewModel.lastDirectionData.observe(this, initialFocusSelected)
    }

    fun applyTopPadding(hideTopPadding: Boolean) {
        val paddingTop = when {
            hideTopPadding -> ZERO_PADDING
            else -> {
                val typedValue = TypedValue()
                // For example, an actionBarSize of 56dp on a density-3 display gives 168px of top
                // padding; if the theme lacks the attribute, the padding is zero.
                if (itemView.context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                    TypedValue.complexToDimensionPixelSize(typedValue.data, itemView.context.resources.displayMetrics)
                } else {
                    ZERO_PADDING
                }
            }
        }
        // Left, right and bottom padding are forced to zero, which replaces any padding set by the
        // layout.
        rootView.setPadding(ZERO_PADDING, paddingTop, ZERO_PADDING, ZERO_PADDING)
    }

    companion object {
        const val ZERO_PADDING = 0
    }
}
