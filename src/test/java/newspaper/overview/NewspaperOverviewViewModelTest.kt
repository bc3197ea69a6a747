/*
 * Takes NewspaperOverviewViewModel from Koin's global context and waits for its first list of
 * newspapers. The @BeforeClass hook installs the key store and points rd.server at a ContentServer
 * serving stubs/data, before any test's application is created. stopKoin after each test lets the
 * next application start its own Koin.
 */
package newspaper.overview

import android.os.Looper
import app.newspaper.NewspaperListItem
import app.newspaper.StatefulNewspaperItem
import nl.rd.AppTest
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Boots nl.rd.App against the server stand-in and lists its two editions through the overview.
@RunWith(RobolectricTestRunner::class)
class NewspaperOverviewViewModelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOlderEditionIsPreviewedUnderItsMonthAndTheFirstIsTheSpotlight() {
        val viewModel = GlobalContext.get().get<NewspaperOverviewViewModel>()
        var items: List<StatefulNewspaperItem>? = null
        viewModel.newspapers.observeForever { items = it }
        // Polls up to 200 times, 50 ms apart; once items is set, the remaining rounds do nothing.
        repeat(200) {
            if (items != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The order is the newest edition, then its month header, then the older edition.
        assertEquals(
            listOf("rd-2024-03-02", "Maart 2024", "rd-2024-03-01"),
            items!!.map { it.item.id },
        )
        assertEquals(NewspaperListItem.SpotlightItem::class, items!![0].item::class)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
