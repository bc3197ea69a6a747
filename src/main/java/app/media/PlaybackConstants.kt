/*
 * Holds one shared empty playback state with no active queue item; its update time is fixed once,
 * when the object is first initialised.
 */
package app.media

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat

object PlaybackConstants {
    val EMPTY_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
        .setState(0, 0L, 0.0f, SystemClock.elapsedRealtime())
        .setActiveQueueItemId(-1L)
        .build()

}
