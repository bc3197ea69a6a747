/*
 * Checks that a reader who logs in and marks article 10 as read gets exactly that article in the
 * reading list view model's content state. Each test instance starts a ContentServer on
 * stubs/data, passes its URL in the rd.server property, starts Koin with all app modules and binds
 * the player service, and stop undoes these in reverse order. The test pumps the main looper until
 * a Content state has been recorded, then checks the last one.
 */
package nl.rd.ui.readinglist

import android.app.Application
import android.os.Looper
import app.di3.AllModules
import app.player.bindPlayerService
import app.ui.ListUiState
import article.data.AppRepository
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.model.Article
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingTeaserListViewModelTest {

    private val server = ContentServer(File("stubs/data")).start()

    private val koin = run {
        // The URL is set before startKoin runs, so any module that reads rd.server while Koin
        // builds it gets this server's address.
        System.setProperty("rd.server", server.url)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AllModules.modules)
        }.koin
    }

    private val service = bindPlayerService(RuntimeEnvironment.getApplication())

    @After
    fun stop() {
        service.destroy()
        stopKoin()
        System.clearProperty("rd.server")
        server.stop()
    }

    @Test
    fun aLoggedInReaderSeesTheBookmarksOnTheServer() {
        val user = koin.get<AppRepository>()
        runBlocking {
            user.login("abonnee@example.com", "geheim1").getOrThrow()
            user.markAsRead(10).getOrThrow()
        }
        val viewModel = koin.get<ReadingTeaserListViewModel>()
        val states = mutableListOf<ListUiState<*>>()
        viewModel.state.observeForever { states += it }
        // At most 100 rounds of idling and a 20 ms sleep, about two seconds in all. Once a Content
        // state is recorded, the remaining rounds do nothing. If none ever arrives, last() below
        // throws NoSuchElementException.
        repeat(100) {
            if (states.none { it is ListUiState.Content }) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        val content = states.filterIsInstance<ListUiState.Content<*>>().last()
        // The one id expected is the 10 passed to markAsRead above.
        assertEquals(listOf(10), (content.items as List<*>).map { (it as Article).id })
    }

    companion object {
        /**
         * Runs once, before any test in the class creates its fields.
         */
        @BeforeClass @JvmStatic
        fun installKeyStore() = AppTest.installKeyStore()
    }
}
