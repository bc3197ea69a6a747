/*
 * Adds an observer to a PlayerController that has nothing loaded. The controller must call back
 * once with the current playback state and nothing else. The duration is then reported as -1.
 */
package app.player2

import android.app.Application
import android.content.ComponentName
import android.support.v4.media.session.PlaybackStateCompat
import app.media.PlaybackConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerControllerTest {
    @Test
    fun aNewObserverGetsTheStateAtOnceButNoPositionWhileNothingIsLoaded() {
        val context = RuntimeEnvironment.getApplication()
        // The component is a made-up name, so the test sees only what the controller reports
        // before it has anything to play.
        val controller = PlayerController(context, ComponentName(context, "none.Service"))
        val calls = mutableListOf<String>()
        controller.addObserver(object : PlayerObserver {
            override fun onStateChanged(player: Player, state: PlaybackStateCompat) { calls += "state ${state.state}" }
            override fun onConnectionChanged(player: PlayerController) { calls += "connection" }
            override fun onMetadataChanged(player: Player) { calls += "metadata" }
            override fun onPositionChanged(player: Player, position: Long, duration: Long) { calls += "position" }
            override fun onError(player: Player, throwable: Throwable?) { calls += "error" }
        })
        // Exactly one call, made during addObserver itself: no connection, metadata, position or
        // error callbacks.
        assertEquals(listOf("state ${PlaybackConstants.EMPTY_STATE.state}"), calls)
        // -1 means no duration is known while nothing is loaded.
        assertEquals(-1L, controller.getDuration())
    }
}
