package playerconfig

import android.graphics.Bitmap
import android.net.Uri

/**
 * Loads the artwork that the media notification shows.
 */
interface ImageLoaderProvider {
    /**
     * uri may be null. The result comes through callback, not as a return value.
     */
    fun loadBitmap(uri: Uri?, callback: Callback)

    interface Callback {
        fun onBitmapLoaded(bitmap: Bitmap?)
    }
}
