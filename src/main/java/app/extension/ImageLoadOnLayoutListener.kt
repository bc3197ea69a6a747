package app.extension

import android.view.View
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import nl.rd.app.R
import nl.rd.model.ImageMedia

/**
 * Loads the media image into the ImageView once it has been laid out,
 * requesting an image sized to the view's width and height.
 */
internal class ImageLoadOnLayoutListener(
    private val imageView: ImageView,
    private val media: ImageMedia
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removed first so the image is requested only once, on the first layout.
        v.removeOnLayoutChangeListener(this)
        // Uses the laid-out size; before layout the width and height would still be zero.
        val imageUrl = media.getResizedUrl(imageView.width, imageView.height)
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .crossfade(true)
                .placeholder(R.drawable.placeholder)
                .build()
        )
    }
}
