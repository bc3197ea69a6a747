/*
 * Checks the items PageTeaserListViewModel builds in two ways. The first test runs end to end,
 * with AllModules started globally against a local content server, a no-op Analytics2 and a bound
 * player service. The second calls buildPageItems directly. Each test's service, Koin, server and
 * rd.server property are released after it.
 */
package nl.rd.ui.home

import android.app.Application
import android.os.Looper
import app.analytics3.ArticleLabel
import app.di3.AllModules
import app.player.bindPlayerService
import app.feed.FeedItem
import app.ui.ListUiState
import java.io.File
import java.lang.reflect.Proxy
import java.util.Date
import nl.rd.model.Article
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.parameter.parametersOf
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import nl.selsaren.pinchplayer.player.PlayerStreamService
import repository.Analytics2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageTeaserListViewModelTest {

    private val server = ContentServer(File("stubs/data")).start()
    private var koinApp: KoinApplication? = null
    private var service: ServiceController<PlayerStreamService>? = null

    // AllModules' singles live in its module objects: closing the Koin application drops them,
    // so the next test builds its own.
    @After
    fun stop() {
        service?.destroy()
        stopKoin()
        System.clearProperty("rd.server")
        server.stop()
    }

    @Test
    fun theHomePageShowsTheServersTeasers() {
        System.setProperty("rd.server", server.url)
        val application = RuntimeEnvironment.getApplication()
        // Every Analytics2 call returns Unit and does nothing; the proxy is added to the graph as
        // one more module.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Analytics2::class.java)) { _, _, _ -> Unit } as Analytics2
        val koin = startKoin {
            androidContext(application)
            modules(AllModules.modules + module { single { analytics } })
        }.also { koinApp = it }.koin
        // The controller is kept so that stop() can destroy the bound service before Koin stops.
        service = bindPlayerService(application)
        // Page 1 (Home) lists Kerk, Buitenland, the latest news and Binnenland (the repository
        // moves its first queue behind the latest news); its first article stands alone.
        val viewModel = koin.get<PageTeaserListViewModel> { parametersOf(false, 1, true, false) }
        var items: List<*>? = null
        // Only a Content state counts; other states leave items null, so the loop keeps idling.
        viewModel.state.observeForever { if (it is ListUiState.Content<*>) items = it.data as List<*> }
        repeat(100) {
            if (items == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // The first item is the lone top article, id 6; the rest of the page comes as one teaser
        // list.
        assertEquals(6, (items!![0] as FeedItem.ArticleItem).id)
        // Ids repeat, such as 9, 8, 7, 5, 4 and 3, because the same articles appear in more than
        // one of the page's lists.
        assertEquals(
            listOf(5, 4, 9, 8, 7, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 3, 2, 1),
            (items!![1] as FeedItem.TeaserListItem).teasers.map { it.id },
        )
    }

    @Test
    fun aPageWithNoMoreArticlesThanItsTopCountHasNoTeaserList() {
        val article = Article(7, "t", null, "", null, ArticleLabel.OTHER, Date(0), false, emptyList(), null, false, null, 0)
        // With a top count of 2 and only two articles, both come out as plain article items and no
        // teaser list follows.
        val items = PageTeaserListViewModel.buildPageItems(2, listOf(article, article.copy(id = 8)))
        assertEquals(listOf(7, 8), items.map { it.id })
    }
}
