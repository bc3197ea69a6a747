package playerconfig

import ki.MediaSessionCallbackBase
import nl.selsaren.pinchplayer.player.PlayerStreamService

/**
 * Makes the session's playback preparer, which hands the playlists it loads to the service.
 */
interface PrepareCallbackCreator {
    /**
     * Each call makes a new preparer tied to the callback given.
     */
    fun create(callback: PlayerStreamService.MediaItemsCallback): MediaSessionCallbackBase
}
