package nl.rd.ui.downloads

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import app.koin.KoinInternalBridge
import app.net.NewspaperRepository
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.stub.ContentServer
import nl.rd.ui.main.MainActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

// Boots nl.rd.App against the server stand-in; the reader facade downloads an edition first.
@RunWith(RobolectricTestRunner::class)
class DownloadsOverviewFragmentTest {
    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "nl.selsaren.pinchplayer.player.PlayerStreamService"))
        runBlocking { GlobalContext.get().get<TooltipStore>().updateTooltipState(TrackingLevel.FULL) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun await(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aDownloadedEditionIsListedAndDeletingTheSelectionRemovesIt() {
        val paper = downloadEdition()
        val issues = KoinInternalBridge.application.koin.get<NewspaperRepository>()

        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("isFirstTimeVisit", false)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val fragment = DownloadsOverviewFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(nl.rd.app.R.id.recycler)
        await { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf(paper.id), fragment.adapter.snapshot().items.map { it.item.id })

        // Select mode, a tap selects the edition, delete removes it.
        fragment.viewModel.onSelectClicked()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { fragment.viewModel.selectedCount.value == 1 }
        fragment.viewModel.onDeleteSelectionClicked()
        await { fragment.adapter.itemCount == 0 }
        assertEquals(0, fragment.adapter.itemCount)
        assertNull(runBlocking { issues.getIssueById(paper.id) })
    }

    companion object {
        @AfterClass @JvmStatic
        fun clearServer() {
            System.clearProperty("rd.server")
        }

        @BeforeClass @JvmStatic
        fun startServer() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
