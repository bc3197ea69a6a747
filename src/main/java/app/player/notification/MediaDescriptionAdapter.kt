/*
 * Supplies the notification's title, text, tap intent and large icon from the media controller's
 * current metadata, ignoring the Player argument. The artwork bitmap is cached together with the
 * URI it was requested for. getCurrentLargeIcon returns the cached bitmap while that URI is
 * unchanged; otherwise it starts a load, returns null and delivers the result later through the
 * BitmapCallback.
 */
package app.player.notification

import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import playerconfig.ImageLoaderProvider
import app.media.MediaSessionNotification
import com.google.android.exoplayer2.Player

open class MediaDescriptionAdapter(
    private val imageLoaderProvider: ImageLoaderProvider,
    private val mediaController: MediaControllerCompat
) : MediaSessionNotification.DescriptionAdapter {

    /**
     * URI of the most recent artwork request, shared with the load callback so stale results can
     * be rejected.
     */
    private var artworkUri: Uri? = null
    private var artwork: Bitmap? = null

    final override fun getCurrentContentTitle(player: Player): CharSequence {
        return mediaController.metadata?.description?.title?.toString() ?: ""
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return mediaController.sessionActivity
    }

    final override fun getCurrentContentText(player: Player): CharSequence {
        return mediaController.metadata?.description?.subtitle?.toString() ?: ""
    }

    final override fun getCurrentLargeIcon(player: Player, callback: MediaSessionNotification.BitmapCallback): Bitmap? {
        val newIconUri = mediaController.metadata?.description?.iconUri

        // Also true when both URIs are null, so a bitmap loaded for a missing icon URI is reused.
        if (artworkUri == newIconUri) {
            artwork?.let { return artwork }
        }
        artworkUri = newIconUri

        // The artwork is loaded asynchronously and handed to the notification once available
        imageLoaderProvider.loadBitmap(newIconUri, object : ImageLoaderProvider.Callback {

            override fun onBitmapLoaded(bitmap: Bitmap?) {
                // A bitmap for an icon URI that is no longer current is discarded.
                if (artworkUri != newIconUri) return
                artwork = bitmap
                if (bitmap != null) {
                    callback.onBitmap(bitmap)
                }
            }
        })
        // Null means no icon is ready yet; a null load result leaves artwork empty, so the next
        // call with the same URI loads again.
        return null
    }

    /**
     * Leaves artwork and artworkUri untouched.
     */
    final override fun clearCache() {}
}
