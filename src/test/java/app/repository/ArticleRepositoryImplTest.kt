package app.repository

import android.app.Application
import app.analytics3.QueueItem
import app.analytics3.SectionTitle
import article.data.ArticleRepository
import article.data.ConfigApi
import app.di3.AllModules
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.rd.model.Article
import nl.rd.model.exception.BusinessException
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleRepositoryImplTest {

    private val server = ContentServer(File("stubs/data")).start()

    // One test only: AllModules' singles (the Retrofits with this server's URL) outlive a Koin
    // application, so a second server would not be reached.
    private val koin = run {
        System.setProperty("rd.server", server.url)
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AllModules.modules)
        }.koin
    }

    @After
    fun stop() {
        System.clearProperty("rd.server")
        server.stop()
    }

    @Test
    fun sectionPagesAndTheServiceMessageComeFromTheServerAndArticlesFailWithoutIt() = runBlocking {
        val repository = koin.get<ArticleRepository>()
        val pages = repository.getNewspaperItems().getOrThrow()
        assertEquals(listOf("Home", "latest", "Kerk", "Podcasts", "read", "puzzles"), pages.map {
            when (it) {
                is SectionTitle.WithItems -> it.title
                SectionTitle.LatestNewsTitle -> "latest"
                SectionTitle.ReadTitle -> "read"
                SectionTitle.PuzzlesTitle -> "puzzles"
            }
        })
        // Home: the sidebar's teaser queue, then its queues with the first moved behind latest news.
        val home = (pages[0] as SectionTitle.WithItems).items
        assertEquals(listOf("Tips", "Kerk", "Buitenland", null, "Binnenland"),
            home.map { if (it == QueueItem.LatestNewsItem) null else it.title })
        val kerk = repository.getCategoryItems(home[1]).getOrThrow()
        assertEquals(listOf(4, 5, 6), kerk.map { (it as Article).id }.sorted())
        assertEquals("Synode spreekt over jeugdwerk", repository.getArticleById(4).getOrThrow().title)
        val message = koin.get<ConfigApi>().getServiceMessage().getOrThrow()!!
        assertEquals("Door een storing kan de krant later verschijnen.", message.text)

        server.stop()
        // The pages are kept; an article now fails as the BusinessException its callers get.
        assertEquals(pages, repository.getNewspaperItems().getOrThrow())
        assertTrue(repository.getArticleById(4).exceptionOrNull() is BusinessException)
    }
}
