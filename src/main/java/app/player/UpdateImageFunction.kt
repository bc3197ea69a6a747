/*
 * Bound update for the fragment's player image: when the view is already laid out, it loads the
 * media URL resized to the view's size at once. Otherwise it defers the same work to an
 * ImageLayoutListener.
 */
package app.player

import androidx.core.view.ViewCompat
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.rd.app.R
import nl.rd.model.ImageMedia
import nl.rd.ui.player.PlayerFragment

class UpdateImageFunction(receiver: Any?) : FunctionReferenceImpl(1, receiver, PlayerFragment::class.java, "updateImage", "updateImage(Lnl/rd/model/ImageMedia;)V", 0), Function1<ImageMedia?, Unit> {
    override fun invoke(media: ImageMedia?) {
        val fragment = this.receiver as PlayerFragment
        // A null media leaves the current image as it is.
        media?.let {
            val binding = fragment.binding
            val image = binding.image
            // Width and height are only valid after a layout with none pending; before layout a
            // view still reports zero size.
            if (ViewCompat.isLaidOut(image) && !image.isLayoutRequested) {
                val width = image.width
                val height = image.height
                val url = it.getResizedUrl(width, height)
                val imageLoader = androidx.activity.t_2.l(image.context)
                val request = r3.g_2.a_2(image.context)
                request.c = url
                request.d(image)
                request.b()
                request.c(R.drawable.placeholder)
                val imageRequest = request.a()
                imageLoader.a(imageRequest)
            } else {
                image.addOnLayoutChangeListener(ImageLayoutListener(binding, it))
            }
        }
    }
}
