/*
 * Runs the article repository from a ServerGraph's Koin against its stub server. It reads the
 * section pages and the home queues, a category's articles and one article. After the server
 * stops, the pages must come back unchanged while an article fetch fails as a BusinessException. A
 * second test reads the service message text.
 */
package app.repository

import nl.rd.stub.ServerGraph
import android.app.Application
import app.analytics3.QueueItem
import app.analytics3.SectionTitle
import article.data.ArticleRepository
import article.data.ConfigApi
import kotlinx.coroutines.runBlocking
import nl.rd.model.Article
import nl.rd.model.exception.BusinessException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleRepositoryImplTest {

    /**
     * A new server and graph for each test instance, closed after each test.
     */
    private val graph = ServerGraph()
    private val server = graph.server
    private val koin = graph.koin

    @After
    fun stop() = graph.close()

    @Test
    fun sectionPagesComeFromTheServerOnceAndArticlesFailWithoutIt() = runBlocking {
        val repository = koin.get<ArticleRepository>()
        val pages = repository.getNewspaperItems().getOrThrow()
        // As an expression, this when must cover every SectionTitle case, so a new subtype stops
        // the test compiling until it is mapped.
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
        // null stands for the LatestNewsItem entry.
        assertEquals(listOf("Tips", "Kerk", "Buitenland", null, "Binnenland"),
            home.map { if (it == QueueItem.LatestNewsItem) null else it.title })
        val kerk = repository.getCategoryItems(home[1]).getOrThrow()
        // The ids are sorted, so only the set of Kerk articles is checked, not their order.
        assertEquals(listOf(4, 5, 6), kerk.map { (it as Article).id }.sorted())
        assertEquals("Synode spreekt over jeugdwerk", repository.getArticleById(4).getOrThrow().title)

        server.stop()
        // The pages are kept; an article now fails as the BusinessException its callers get.
        assertEquals(pages, repository.getNewspaperItems().getOrThrow())
        assertTrue(repository.getArticleById(4).exceptionOrNull() is BusinessException)
    }

    @Test
    fun serviceMessageCarriesTheServersText() = runBlocking {
        // The !! fails if the server returned no message.
        val message = koin.get<ConfigApi>().getServiceMessage().getOrThrow()!!
        assertEquals("Door een storing kan de krant later verschijnen.", message.text)
    }
}
