package nl.rd.ui.article

import android.app.Application
import android.os.Looper
import app.di3.AllModules
import java.io.File
import nl.rd.model.Article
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
class ArticleDetailViewModelTest {

    private val server = ContentServer(File("stubs/data")).start()

    private val koin = run {
        System.setProperty("rd.server", server.url)
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AllModules.modules)
        }.koin
    }

    @After
    fun stop() {
        koin.close()
        System.clearProperty("rd.server")
        server.stop()
    }

    @Test
    fun theArticleOfItsIdComesFromTheServer() {
        val viewModel = koin.get<ArticleDetailViewModel> { parametersOf(4) }
        var article: Article? = null
        viewModel.articleDetail.observeForever { article = it }
        val end = System.currentTimeMillis() + 10_000
        while (article == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Synode spreekt over jeugdwerk", article?.title)
    }
}
