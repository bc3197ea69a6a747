/*
 * Holder for a single newspaper page preview. bind enqueues a Coil load of the page's file into
 * the preview image and keeps the returned request, and recycle disposes it. A tap on the image is
 * reported as a SINGLE page click.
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

class PreviewPageViewHolder(view: View, onPageAction: (index: Int, page: IssuePage, pagePosition: PagePosition) -> Unit) : PageViewHolder<IssuePage>(view, onPageAction), View.OnClickListener, AppComponent {

    private val previewImageView: NewspaperAspectRatioImageView = view.findViewById(R.id.preview_image)
    /**
     * Only the latest load is kept, and recycle disposes it so a pending load cannot finish into a
     * reused view.
     */
    private var request: Disposable? = null

    init {
        previewImageView.setOnClickListener(this)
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

    override fun onClick(v: View) {
        dispatchClick(PagePosition.SINGLE)
    }

    private fun NewspaperAspectRatioImageView.loadImage(file: File?): Disposable {
        // The loader is fetched from Koin on every call, and the feed cover placeholder shows
        // until the loaded page crossfades in.
        val imageLoader = getKoin().get<ImageLoader>()
        val builder = ImageRequest.Builder(context)
        builder.data(file)
        builder.target(this)
        builder.placeholder(R.drawable.feed_cover_placeholder)
        builder.crossfade(true)
        return imageLoader.enqueue(builder.build())
    }

}
