package player

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.player.notification.MediaDescriptionAdapter
import h0.b_2

class ArtworkLoadCallback(
    private val target: MediaDescriptionAdapter.ArtworkCallback
) : (Drawable?) -> Unit {

    override fun invoke(result: Drawable?) {
        // A null drawable stays null, so the target is told of a missing bitmap instead of being
        // skipped.
        val resultBitmap: Bitmap? = result?.let(b_2::a)
        target.onBitmapLoaded(resultBitmap)
    }
}
