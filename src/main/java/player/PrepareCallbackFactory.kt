/*
 * Singleton PrepareCallbackCreator that wraps each given MediaItemsCallback in a new
 * MediaSessionCallback.
 */
package player

import nl.selsaren.pinchplayer.player.PlayerStreamService
import playerconfig.PrepareCallbackCreator

object PrepareCallbackFactory : PrepareCallbackCreator {

    override fun create(callback: PlayerStreamService.MediaItemsCallback): MediaSessionCallback =
        MediaSessionCallback(callback)
}
