package app.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media.MediaBrowserServiceCompat
import app.player2.PlayerController
import nl.selsaren.pinchplayer.player.PlayerStreamService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Starts the player service as the system does when the app's media browser binds to it (Robolectric
 * starts none by itself); the app's Koin must be started, for its RdPlayerModule. The process-wide
 * controller is dropped, so the app's next player binds anew.
 */
fun bindPlayerService(app: Application): ServiceController<PlayerStreamService> {
    PlayerController.instance = null
    return Robolectric.buildService(PlayerStreamService::class.java).create().also {
        // Binding with the media browser action returns the binder a browser expects. The shadow
        // hands that binder to any bindService call for this component.
        val binder = it.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerStreamService::class.java), binder)
    }
}
