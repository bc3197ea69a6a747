package app.player

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import app.di3.AllModules
import java.io.File
import java.lang.reflect.Proxy
import nl.rd.AppTest
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.AudioPlayer
import repository.Analytics2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerViewModelTest {

    private val server = ContentServer(File("stubs/data")).start()
    private val app = RuntimeEnvironment.getApplication()

    // No module registers the analytics yet; its calls are answered with nothing.
    private val analytics = Proxy.newProxyInstance(Analytics2::class.java.classLoader, arrayOf(Analytics2::class.java)) { _, _, _ -> Unit } as Analytics2

    private val koinApp = run {
        System.setProperty("rd.server", server.url)
        // The player service is not in the build yet: the controller's connection fails.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "nl.selsaren.pinchplayer.player.PlayerStreamService"))
        koinApplication {
            androidContext(app)
            modules(AllModules.modules + module { single { analytics } })
        }
    }

    @After
    fun stop() {
        // AllModules' singles (the Retrofits with this server's URL) live in its module objects
        // until the Koin application that made them closes.
        koinApp.close()
        System.clearProperty("rd.server")
        server.stop()
    }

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
        assertEquals(-1, player.stateView.value.articleId)

        viewModel.playOrPausePodcast(11, false)
        idleUntil { player.stateView.value.podcast != null }
        assertEquals("Podcast: politiek in gesprek", player.stateView.value.podcast?.title)
    }

    companion object {
        // The account's token store is the secure preferences.
        @BeforeClass @JvmStatic
        fun installKeyStore() = AppTest.installKeyStore()
    }
}
