package wb

import android.support.v4.media.session.MediaControllerCompat
import app.media.MediaSessionNotification
import app.player.notification.MediaDescriptionAdapter
import playerconfig.ImageLoaderProvider

/**
 * PinchPlayer's notification options: what the media notification shows of the current item and
 * what a tap on it opens.
 */
fun interface a_2 {
    fun create(
        controller: MediaControllerCompat,
        imageLoader: ImageLoaderProvider,
    ): MediaSessionNotification.DescriptionAdapter

    /**
     * g passes the image loader first and the controller second, the reverse of create's parameter
     * order.
     */
    companion object {
        /**
         * The default: the item's title, text and artwork; a tap opens the session's activity.
         */
        val g = a_2 { controller, imageLoader -> MediaDescriptionAdapter(imageLoader, controller) }
    }
}
