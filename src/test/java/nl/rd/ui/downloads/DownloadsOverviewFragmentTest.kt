/*
 * Downloads an edition through the booted app and stops the content server. It then walks the
 * splash's offline path into the downloads overview, where it selects, deletes and leaves. The
 * server is one instance for the class: it is started into the rd.server property before the app
 * boots and cleared after all tests, and the test stops it midway so the splash finds no server.
 * await() is the only synchronization. It advances the main looper until a condition holds and
 * never fails by itself, so a timeout shows up only in a later assertion or a null.
 */
package nl.rd.ui.downloads

import android.content.ComponentName
import android.os.Looper
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import app.koin.KoinInternalBridge
import app.net.NewspaperRepository
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.stub.ContentServer
import nl.rd.ui.splash.SplashActivity
import nl.rd.app.R
import android.view.View
import android.view.ViewRootImpl
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import nl.rd.stub.downloadEdition
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

// Boots nl.rd.App against the server stand-in; the reader facade downloads an edition, then the server stops.
@RunWith(RobolectricTestRunner::class)
class DownloadsOverviewFragmentTest {
    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Binding the player service is refused, so the screens never start it.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "nl.selsaren.pinchplayer.player.PlayerStreamService"))
        // Stores the FULL tracking level in the tooltip store before any screen opens.
        runBlocking { GlobalContext.get().get<TooltipStore>().updateTooltipState(TrackingLevel.FULL) }
    }

    private var splashController: ActivityController<SplashActivity>? = null

    /** Destroys the splash, so that no refresh spinner of its list animates on into the next test class. */
    @After
    fun tearDown() {
        // The controller is null unless the test got as far as building the splash.
        splashController?.pause()?.stop()?.destroy()
        stopKoin()
    }

    /** Runs the main looper (the screen's flows collect there) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // At most 400 rounds, each moving the looper's clock 50 ms and sleeping 20 ms for
        // background threads; after that it returns with done() still false.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun offlineTheSplashOpensTheDownloadsWhoseToolbarsSelectAndDeleteAnEdition() {
        // The download needs the server, so it has to finish before the server stops below.
        val paper = downloadEdition()
        val issues = KoinInternalBridge.application.koin.get<NewspaperRepository>()
        // From here the app cannot reach the server, which is the condition for the splash to
        // offer the downloads.
        server.stop()

        // With the server unreachable, the splash offers the downloads.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().also { splashController = it }.get()
        (splash.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        val open = splash.findViewById<View>(R.id.open_downloads_button)
        await { open.isShown }
        open.performClick()
        await { splash.findViewById<View>(R.id.recycler) != null }
        // The nav host's current screen must be the downloads overview, or the cast throws.
        val fragment = splash.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as DownloadsOverviewFragment
        val list = splash.findViewById<RecyclerView>(R.id.recycler)
        // The view holder check waits until the first row is laid out, because the click further
        // down needs it.
        await { fragment.adapter.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf(paper.id), fragment.adapter.snapshot().items.map { it.item.id })

        // The select item enters selection mode, and the contextual toolbar's navigation leaves it.
        val toolbar = splash.findViewById<Toolbar>(R.id.toolbar)
        val contextual = splash.findViewById<Toolbar>(R.id.contextual_toolbar)
        // performIdentifierAction runs the menu item as if it were tapped, without opening any
        // overflow menu.
        toolbar.menu.performIdentifierAction(R.id.select, 0)
        await { contextual.isShown }
        navigationButton(contextual).performClick()
        await { toolbar.isShown }
        assertFalse(contextual.isShown)

        // Selected, the edition is deleted from the list and from storage.
        toolbar.menu.performIdentifierAction(R.id.select, 0)
        await { contextual.isShown }
        // In selection mode a row click selects the row, and the contextual title then shows the
        // selected count.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val count = splash.findViewById<TextView>(R.id.contextual_toolbar_title)
        await { count.text.toString() == "1" }
        assertEquals("1", count.text.toString())
        assertEquals("Verwijderen", contextual.menu.findItem(R.id.delete).title)
        contextual.menu.performIdentifierAction(R.id.delete, 0)
        // Deletion must clear both the list and storage: afterwards getIssueById returns null for
        // the edition.
        await { fragment.adapter.itemCount == 0 }
        assertEquals(0, fragment.adapter.itemCount)
        assertNull(runBlocking { issues.getIssueById(paper.id) })

        // The toolbar's navigation goes back to the splash.
        navigationButton(toolbar).performClick()
        val navController = splash.findNavController(R.id.nav_host_fragment)
        await { navController.currentDestination?.id == R.id.splashFragment }
        assertEquals(R.id.splashFragment, navController.currentDestination?.id)
    }

    /**
     * The toolbar's navigation button is found as its first ImageButton child; first() throws if
     * there is none.
     */
    private fun navigationButton(toolbar: Toolbar) = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }

    companion object {
        @AfterClass @JvmStatic
        fun clearServer() {
            System.clearProperty("rd.server")
        }

        /**
         * Kept in the companion so the test can stop the very instance whose URL the app was
         * given.
         */
        private val server = ContentServer(File("stubs/data"))

        @BeforeClass @JvmStatic
        fun startServer() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", server.start().url)
        }
    }
}
