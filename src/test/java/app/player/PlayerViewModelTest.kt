/*
 * Runs the player stack under Robolectric against a ContentServer serving stubs/data, with the
 * app's Koin modules plus an analytics proxy. The field initialisers run in order for each test
 * instance. The server starts, its URL goes into the rd.server property before Koin starts, and
 * only then is the player service bound. stop() undoes these steps in reverse order. The tests
 * drive the PlayerViewModel, the AudioPlayer and the service's preparer directly, and poll the
 * main looper until the state settles.
 */
package app.player

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import androidx.core.os.bundleOf
import android.widget.ImageButton
import android.widget.TextView
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import app.navigation.ToPlayerAction
import kotlinx.coroutines.runBlocking
import nl.rd.app.R
import nl.rd.ui.player.PlayerActivity
import org.robolectric.Robolectric
import android.support.v4.media.session.PlaybackStateCompat
import app.player2.Player
import app.player2.PlayerController
import app.player2.PlayerObserver
import app.di3.AllModules
import com.google.firebase.FirebaseApp
import java.io.File
import java.lang.reflect.Proxy
import nl.rd.AppTest
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import player.AudioPlayer
import player.PrepareCallbackFactory
import repository.Analytics2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerViewModelTest {

    /**
     * JUnit builds one instance per test method, so each test gets its own server, which stop()
     * shuts down.
     */
    private val server = ContentServer(File("stubs/data")).start()
    private val app = RuntimeEnvironment.getApplication()

    // No module registers the analytics yet; its calls are answered with nothing.
    private val analytics = Proxy.newProxyInstance(Analytics2::class.java.classLoader, arrayOf(Analytics2::class.java)) { _, _, _ -> Unit } as Analytics2

    /**
     * Holds the KoinApplication that startKoin returns, and the tests look their objects up
     * through it.
     */
    private val koinApp = run {
        System.setProperty("rd.server", server.url)
        FirebaseApp.initializeApp(app)
        // Global: the player service's RdPlayerModule gets its settings from the app's Koin.
        startKoin {
            androidContext(app)
            modules(AllModules.modules + module { single { analytics } })
        }
    }

    /**
     * Declared after koinApp so that, as initialisers run top to bottom, Koin has already started
     * when the service is bound.
     */
    private val service = bindPlayerService(app)

    @After
    fun stop() {
        // AllModules' singles (the Retrofits with this server's URL) live in its module objects
        // until the Koin application that made them closes.
        service.destroy()
        // Koin stops after the service is destroyed and before the property is cleared, the
        // reverse of the set-up order.
        stopKoin()
        System.clearProperty("rd.server")
        server.stop()
    }

    /**
     * Polls at most 100 times, idling the main looper and sleeping 20 ms whenever done() is still
     * false, so the real waiting tops out near two seconds. It never fails by itself: the
     * assertions after it do. Once done() is true, the remaining rounds do nothing.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(100) {
        if (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPremiumEpisodeWaitsForLoginWhileAFreeOneLoadsFromTheServer() {
        val viewModel = koinApp.koin.get<PlayerViewModel>()
        val player = koinApp.koin.get<AudioPlayer>()

        // Nobody is logged in, so the premium episode is not loaded but waits for the paywall.
        viewModel.playOrPausePodcast(12, true)
        idleUntil { viewModel.pendingPlayIndex.value != null }
        assertEquals(12, viewModel.pendingPlayIndex.value)
        // The player's articleId stays -1 because nothing was loaded for episode 12.
        assertEquals(-1, player.stateView.value.articleId)

        viewModel.playOrPausePodcast(11, false)
        // Waits until the free episode's podcast reaches the player's state; its title comes from
        // the server's stub data.
        idleUntil { player.stateView.value.podcast != null }
        assertEquals("Podcast: politiek in gesprek", player.stateView.value.podcast?.title)
    }

    @Test
    fun theAudioPlayerConnectsToThePlayerServiceWhichLoadsTheEpisodeTheSessionPassesOn() {
        val player = koinApp.koin.get<AudioPlayer>()
        var connected = false
        // The observer only records the connection callback; the other callbacks are left empty.
        player.addObserver(object : PlayerObserver {
            override fun onStateChanged(player: Player, state: PlaybackStateCompat) {}
            override fun onConnectionChanged(player: PlayerController) { connected = true }
            override fun onMetadataChanged(player: Player) {}
            override fun onPositionChanged(player: Player, position: Long, duration: Long) {}
            override fun onError(player: Player, throwable: Throwable?) {}
        })
        idleUntil { connected }
        assertTrue(connected)

        // Robolectric's media sessions carry no calls from a controller to the session: the play
        // request goes to the session's preparer as the session passes it on.
        val audio = "${server.url}/cdn.newspaper.example/audio/aflevering11.wav"
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "11")
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, audio)
            .build()
        // MediaItemsCallback is an inner class of the bound service, built on the instance that
        // service.get() returns, and the factory wraps it as the session's preparer.
        val preparer = PrepareCallbackFactory.create(service.get().MediaItemsCallback())
        // The metadata rides in the extras under the key the preparer reads, and its media URI
        // points at the server's audio file.
        preparer.onPrepareFromMediaId("11", true, bundleOf("nl.rd.di.player.MediaMetadataCompat" to metadata))
        // The check runs right after the call with no idling, so the preparer sets the ExoPlayer's
        // media item synchronously.
        assertEquals(audio, service.get().exoPlayer.currentMediaItem?.localConfiguration?.uri.toString())

        // Without the episode's metadata the service shows the error instead.
        preparer.onPrepareFromMediaId("12", true, bundleOf())
        // The toast text is the exception's toString: its class name, a colon, then its message.
        assertEquals("java.lang.IllegalArgumentException: Cannot prepare without required data in extras", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePlayerActivityShowsTheEpisodeItOpensOnAndItsPlayButtonReplaysIt() {
        // With the consent given, the activity loads the episode its arguments name.
        runBlocking { koinApp.koin.get<TooltipStore>().updateTooltipState(TrackingLevel.FULL) }
        // ToPlayerAction(11).arguments supplies the extras that a navigation to the player
        // carries, so the activity opens on episode 11.
        val intent = Intent(app, PlayerActivity::class.java).putExtras(ToPlayerAction(11).arguments)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.title)
        // The title stays empty until the episode's data arrives from the server.
        idleUntil { title.text.isNotEmpty() }
        assertEquals("Podcast: politiek in gesprek", title.text.toString())

        // A stopped episode is loaded again by the play button, which then shows pause.
        val player = koinApp.koin.get<AudioPlayer>()
        // Stopping the player first makes the click a fresh load rather than a pause.
        player.stop()
        activity.findViewById<ImageButton>(R.id.play_pause_button).performClick()
        idleUntil { player.stateView.value.state.state != PlaybackStateCompat.STATE_STOPPED }
        // STATE_BUFFERING shows the episode was accepted again and is still loading.
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, player.stateView.value.state.state)
        // createdFromResId gives the drawable resource the button's image was made from.
        assertEquals(R.drawable.ic_pause, shadowOf(activity.findViewById<ImageButton>(R.id.play_pause_button).drawable).createdFromResId)
    }

    /**
     * Class-level set-up runs before any test instance is built, so the key store is in place
     * before the field initialisers start Koin.
     */
    companion object {
        // The account's token store is the secure preferences.
        @BeforeClass @JvmStatic
        fun installKeyStore() = AppTest.installKeyStore()
    }
}
