/*
 * Boots the app against a local content server and checks that ArticleDetailViewModel, taken from
 * the global Koin graph with article id 4, publishes that article's title.
 */
package nl.rd.ui.article

import android.os.Looper
import java.io.File
import nl.rd.AppTest
import nl.rd.model.Article
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Boots nl.rd.App (with the e-paper reader's graph, whose settings give the auto-deletion days)
// against the server stand-in.
@RunWith(RobolectricTestRunner::class)
class ArticleDetailViewModelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theArticleOfItsIdComesFromTheServer() {
        // The parameter 4 is the id of the article to load; the title asserted below belongs to
        // that article in stubs/data.
        val viewModel = GlobalContext.get().get<ArticleDetailViewModel> { parametersOf(4) }
        var article: Article? = null
        viewModel.articleDetail.observeForever { article = it }
        // The article arrives through the main looper, so the loop idles it until the LiveData
        // delivers or ten seconds pass. On timeout article stays null and the assertion fails.
        val end = System.currentTimeMillis() + 10_000
        while (article == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Synode spreekt over jeugdwerk", article?.title)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
