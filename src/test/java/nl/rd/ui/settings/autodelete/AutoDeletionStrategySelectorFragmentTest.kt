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
    fun theChosenStrategyIsStoredByTheReaderAndShownSelected() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "nl.selsaren.pinchplayer.player.PlayerStreamService"))
        val koin = GlobalContext.get()
        runBlocking { koin.get<TooltipStore>().updateTooltipState(TrackingLevel.FULL) }
        val intent = Intent(app, MainActivity::class.java).putExtra("isFirstTimeVisit", false)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, AutoDeletionStrategySelectorFragment()).commitNow()

        val weekly = main.findViewById<View>(R.id.auto_deletion_weekly)
        weekly.performClick()
        repeat(100) {
            if (weekly.isSelected) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(weekly.isSelected)
        assertEquals(AutoDeletionStrategy.Weekly, runBlocking { koin.get<NewspaperSettings>().autoDeletionStrategy.first() })
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
