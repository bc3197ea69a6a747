/*
 * Holder for a page that can be tapped on either half. Two overlay views report clicks as the LEFT
 * or RIGHT page position. The preview image is handled as in PreviewPageViewHolder: bind enqueues
 * a Coil request for the page's file and recycle disposes the stored request.
 */
package renverex

import android.view.View
import android.widget.ImageView
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import app.newspaper2.IssuePage
import app.newspaper2.PagePosition
import nl.selsaren.newspaperreader.ui.common.NewspaperAspectRatioImageView
import nl.rd.app.R
import app.di.AppComponent
import java.io.File

class SplitPageViewHolder(view: View, onPageAction: (index: Int, page: IssuePage, pagePosition: PagePosition) -> Unit) : PageViewHolder<IssuePage>(view, onPageAction), AppComponent {

    private val previewImageView: NewspaperAspectRatioImageView = view.findViewById(R.id.preview_image)
    /**
     * Holds the latest image request so recycle can cancel it before the holder is bound again.
     */
    private var request: Disposable? = null

    /**
     * Only the two half views get click listeners; the preview image itself has none.
     */
    init {
        val leftHalfLayout = view.findViewById<View>(R.id.left_half_click_view)
        leftHalfLayout.setOnClickListener { dispatchClick(PagePosition.LEFT) }
        val rightHalfLayout = view.findViewById<View>(R.id.right_half_click_view)
        rightHalfLayout.setOnClickListener { dispatchClick(PagePosition.RIGHT) }
    }

    override fun bind(issuePage: IssuePage) {
        request = previewImageView.loadImage(issuePage.file)
    }

    override fun recycle() {
        request?.dispose()
    }

    override fun getImageView(): ImageView? {
        return previewImageView
    }

    private fun NewspaperAspectRatioImageView.loadImage(file: File?): Disposable {
        // The loader is taken from Koin on each call, and the feed cover placeholder shows while
        // the file loads, followed by a crossfade.
        val imageLoader = getKoin().get<ImageLoader>()
        val builder = ImageRequest.Builder(context)
        builder.data(file)
        builder.target(this)
        builder.placeholder(R.drawable.feed_cover_placeholder)
        builder.crossfade(true)
        return imageLoader.enqueue(builder.build())
    }

}
