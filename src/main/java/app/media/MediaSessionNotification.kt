/*
 * Declares the callbacks a notification uses to read the current item's title, text, tap intent
 * and large icon from the player, plus a cache reset.
 */
package app.media

import android.app.PendingIntent
import android.graphics.Bitmap
import com.google.android.exoplayer2.Player

/**
 * What PinchPlayer's media notification shows of the current item.
 */
object MediaSessionNotification {
    interface DescriptionAdapter {
        fun getCurrentContentTitle(player: Player): CharSequence
        fun createCurrentContentIntent(player: Player): PendingIntent?
        fun getCurrentContentText(player: Player): CharSequence
        fun getCurrentLargeIcon(player: Player, callback: BitmapCallback): Bitmap?
        fun clearCache()
    }

    /**
     * A single-method interface, so a lambda can receive the bitmap.
     */
    fun interface BitmapCallback {
        fun onBitmap(bitmap: Bitmap)
    }
}
