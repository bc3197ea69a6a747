package nl.rd.ui.home

import android.app.Application
import android.os.Looper
import app.di3.AllModules
import app.reader2.Event
import java.io.File
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    private val server = ContentServer(File("stubs/data")).start()

    @After
    fun stop() {
        System.clearProperty("rd.server")
        server.stop()
    }

    @Test
    fun theSectionToOpenIsFoundByTitleIgnoringCase() {
        System.setProperty("rd.server", server.url)
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AllModules.modules)
        }.koin
        // The server's pages are Home, latest news, Kerk, ...
        val viewModel = koin.get<HomeViewModel> { parametersOf(false, "KERK") }
        val indexes = mutableListOf<Int>()
        viewModel.articleIndex.observeForever(Event.EventObserver { indexes += it })
        repeat(100) {
            if (indexes.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertEquals(listOf(2), indexes)
    }
}
