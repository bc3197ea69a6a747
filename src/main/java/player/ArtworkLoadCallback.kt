/*
 * Converts a loaded drawable with toBitmap and passes it to the provider's bitmap callback; a null
 * drawable arrives as a null bitmap.
 */
package player

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import playerconfig.ImageLoaderProvider

class ArtworkLoadCallback(
    private val target: ImageLoaderProvider.Callback
) : (Drawable?) -> Unit {

    override fun invoke(result: Drawable?) {
        val resultBitmap: Bitmap? = result?.toBitmap()
        target.onBitmapLoaded(resultBitmap)
    }
}
