/*
 * One-shot layout listener: once the image view has a measured size, it asks for the media URL
 * resized to that width and height, then builds and submits a request that targets the view with a
 * placeholder.
 */
package app.player

import android.view.View
import nl.rd.app.R
import nl.rd.model.ImageMedia
import nl.rd.databinding.FragmentPlayerBinding as PlayerBinding

class ImageLayoutListener(private val viewModel: PlayerBinding, private val media: ImageMedia) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregistered first so that later layout passes send no further request.
        v.removeOnLayoutChangeListener(this)
        this.viewModel.image.let {
            val width = it.width
            val height = it.height
            val url = media.getResizedUrl(width, height)
            val imageLoader = androidx.activity.t_2.l(it.context)
            val request = r3.g_2.a_2(it.context)
            request.c = url
            request.d(it)
            request.b()
            request.c(R.drawable.placeholder)
            val imageRequest = request.a()
            imageLoader.a(imageRequest)
        }
    }
}
