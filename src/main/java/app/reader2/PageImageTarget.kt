/*
 * Coil view target that shows a newspaper page in the subsampling reader view. On start it points
 * the view at the page file. On success it sets the image again, this time with the file's
 * dimensions and the loaded drawable as a preview bitmap. Errors are ignored, so whatever the view
 * already shows stays.
 */
package app.reader2

import android.graphics.drawable.Drawable
import android.net.Uri
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.newspaper2.IssuePage
import coil.target.ViewTarget
import com.davemorrissey.labs.subscaleview.ImageSource
import kotlinx.coroutines.launch
import nl.selsaren.newspaperreader.ui.reader.PageReaderView

/**
 * Loads a full resolution image.
 */
class PageImageTarget(
    page: IssuePage,
    override val view: PageReaderView,
) : ViewTarget<PageReaderView> {

    private val fullImageSource = ImageSource.uri(Uri.fromFile(page.file))
    /**
     * Throws if the page has no file. The path is used later to read the image bounds.
     */
    private val file = checkNotNull(page.file)
    private val dimens = page.size

    override fun onSuccess(result: Drawable) {
        // Runs in the view's lifecycle scope. Nothing happens if the view has no lifecycle owner,
        // and the work is cancelled along with that owner.
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // decoded file dimensions, falling back to the page's known size
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(file.path, this) }.let { android.graphics.Point(it.outWidth, it.outHeight) }
                .takeIf { it.x > 0 && it.y > 0 } ?: dimens
            // When a preview is given, the subsampling view needs the full source to carry its
            // dimensions. The decoded bounds are used here, or the page's size if decoding
            // reported zero or a negative width or height.
            view.setImage(
                fullImageSource.dimensions(size.x, size.y),
                ImageSource.cachedBitmap(result.toBitmap())
            )
        }
    }

    override fun onError(error: Drawable?) {
        // Do nothing.
    }

    override fun onStart(placeholder: Drawable?) {
        view.setImage(fullImageSource)
    }
}
