/*
 * Builds the audio player on top of one process-wide PlayerController, then wires it with the
 * coroutine scope named APP_SCOPE, the tag API and the analytics tracker. The controller is
 * created lazily under a lock on its companion object and receives the application context and a
 * component name for the player stream service.
 */
package app.di3

import android.content.ComponentName
import player.AudioPlayer
import app.player2.PlayerController
import repository.Analytics2 as AnalyticsTracker
import article.data.TagApi as TagRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val PlayerServiceDefinition: Definition<AudioPlayer> = {
    val context = androidContext()
    val pw = PlayerController.Companion
    // Creates the shared controller only once, guarded by the companion lock
    val playerController = PlayerController.instance ?: synchronized(pw) {
        // The instance is checked again under the lock because another thread may have set it
        // while this one was waiting.
        PlayerController.instance ?: PlayerController(
            context = context.applicationContext,
            name = ComponentName(context, "nl.selsaren.pinchplayer.player.PlayerStreamService")
        ).also { PlayerController.instance = it }
    }
    AudioPlayer(
        scope = get<CoroutineScope>(named("APP_SCOPE")),
        player = playerController,
        podcastRepository = get<TagRepository>(),
        analytics = get<AnalyticsTracker>()
    )
}
