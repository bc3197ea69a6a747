package g6

import android.content.Context
import android.net.Uri
import coil.imageLoader
import coil.request.Disposable
import component.ImageRequestBuilder
import kotlin.jvm.internal.Ref
import player.ArtworkLoadCallback
import player.ArtworkTargetListener
import playerconfig.ImageLoaderProvider

/**
 * The player notification's artwork loader, on Coil. A new request replaces the one still running,
 * which the holder keeps.
 */
class DefaultRenderersFactory(
    private val context: Context,
    private val request: Ref.ObjectRef<Disposable?>,
    private val imageRequestBuilder: ImageRequestBuilder,
) : ImageLoaderProvider {

    override fun loadBitmap(uri: Uri?, callback: ImageLoaderProvider.Callback) {
        val result = ArtworkLoadCallback(callback)
        // The earlier request is disposed first, so a slow, stale artwork cannot reach its
        // callback after the newer one.
        request.element?.dispose()
        // The shared holder keeps this request, so the next call can cancel it.
        request.element = context.imageLoader.enqueue(
            imageRequestBuilder.data(uri).target(ArtworkTargetListener(result, result, result)).build()
        )
    }
}
