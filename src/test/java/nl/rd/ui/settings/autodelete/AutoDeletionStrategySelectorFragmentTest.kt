/*
 * Checks that the auto-deletion selector, added over a running MainActivity, shows the stored
 * strategy as selected and stores the strategy picked by a tap. The ContentServer is started once
 * per class and its URL is passed in rd.server. Koin is taken from GlobalContext, so the booted
 * application must already have started it. tearDown stops Koin after each test. await pumps the
 * main looper until a condition holds.
 */
package nl.rd.ui.settings.autodelete

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import app.analytics3.TrackingLevel
import app.di.NewspaperSettings
import app.domain.TooltipStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.app.R
import nl.rd.stub.ContentServer
import nl.rd.ui.main.MainActivity
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

// Boots nl.rd.App; the selector is shown over MainActivity.
@RunWith(RobolectricTestRunner::class)
class AutoDeletionStrategySelectorFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStoredStrategyIsShownSelectedAndTheChosenOneIsStored() {
        val app = RuntimeEnvironment.getApplication()
        // Declared unbindable, the player service cannot be bound, so MainActivity runs without
        // it.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "nl.selsaren.pinchplayer.player.PlayerStreamService"))
        val koin = GlobalContext.get()
        // The consent level is stored before the activity is built, so it is already in place when
        // MainActivity starts.
        runBlocking { koin.get<TooltipStore>().updateTooltipState(TrackingLevel.FULL) }
        val intent = Intent(app, MainActivity::class.java).putExtra("isFirstTimeVisit", false)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // commitNow adds the fragment synchronously, so its views can be looked up right away.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, AutoDeletionStrategySelectorFragment()).commitNow()

        // The stored strategy (the default, fortnightly) is shown selected; a tap on weekly stores it.
        val reader = koin.get<NewspaperSettings>()
        // await gives up silently, so the assertion on the next line is what reports a view that
        // was never selected.
        await { main.findViewById<View>(R.id.auto_deletion_fortnightly).isSelected }
        assertTrue(main.findViewById<View>(R.id.auto_deletion_fortnightly).isSelected)
        main.findViewById<View>(R.id.auto_deletion_weekly).performClick()
        // Each round reads the first value of the settings flow anew, until that value is Weekly.
        await { runBlocking { reader.autoDeletionStrategy.first() } == AutoDeletionStrategy.Weekly }
        assertEquals(AutoDeletionStrategy.Weekly, runBlocking { reader.autoDeletionStrategy.first() })
    }

    /**
     * At most 100 rounds. Each round moves the main looper clock on by 50 ms and sleeps 20 ms, so
     * up to five seconds of looper time pass. It returns early as soon as done() is true and never
     * fails on its own.
     */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    companion object {
        @AfterClass @JvmStatic
        fun clearServer() {
            System.clearProperty("rd.server")
        }

        @BeforeClass @JvmStatic
        fun startServer() {
            // Runs once, before any test. The key store and the server address are in place before
            // each test boots the application.
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
