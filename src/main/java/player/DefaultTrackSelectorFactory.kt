package player

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import playerconfig.ImageLoaderProvider

/**
 * The player notification's options: a tap on it opens PlayerActivity on the current podcast.
 */
class DefaultTrackSelectorFactory(private val context: Context) : wb.a_2 {
    /**
     * Each call returns a new PlayerPendingIntentFactory bound to this controller and image
     * loader.
     */
    override fun create(controller: MediaControllerCompat, imageLoader: ImageLoaderProvider) =
        PlayerPendingIntentFactory(context, controller, imageLoader)
}
