/*
 * Drives the app's Retrofit APIs against a local ContentServer that serves stubs/data, through a
 * small Koin graph holding only the Retrofit factories and one OkHttpClient. The client's
 * interceptor reads the mutable token field on every request, so a test signs in or switches
 * tokens just by assigning it. After each test the rd.server property is cleared and the server is
 * stopped.
 */
package nl.rd.stub

import app.di3.ApiRetrofitFactory
import app.di3.KsApiRetrofitFactory
import app.di3.MetadataRetrofitFactory
import app.di3.SearchRetrofitFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.rd.api.ArticleApi
import nl.rd.api.SearchApi
import nl.rd.api.UserDataApi
import nl.rd.api.AccountApi
import nl.rd.api.dto.DtoAccountInfo
import nl.rd.api.dto.DtoBookmark
import nl.rd.api.dto.DtoLoginInfo
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentServerTest {

    private val server = ContentServer(File("stubs/data")).start()
    private var token: String? = null

    private val koin = run {
        // Set before the graph is built, so the Retrofits later resolved from it point at this
        // server.
        System.setProperty("rd.server", server.url)
        koinApplication {
            modules(module {
                single { MetadataRetrofitFactory(this, it) }
                single<OkHttpClient> {
                    // Adds a Bearer Authorization header only while token is non-null; otherwise
                    // the request goes on unchanged.
                    OkHttpClient.Builder().addInterceptor { chain ->
                        chain.proceed(token?.let { chain.request().newBuilder().header("Authorization", "Bearer $it").build() } ?: chain.request())
                    }.build()
                }
                // Binds the ksapi_http_client name to the same client instance, so calls made with
                // it carry the token as well.
                single<OkHttpClient>(named("ksapi_http_client")) { get() }
                single(named("strapi")) { ApiRetrofitFactory(this, it) }
                single(named("search")) { SearchRetrofitFactory(this, it) }
                single(named("ksapi")) { KsApiRetrofitFactory(this, it) }
            })
        }.koin
    }

    /**
     * Makes a fresh service from the Retrofit bound under name on each call; the reified T
     * supplies the interface class.
     */
    private inline fun <reified T> api(name: String): T = koin.get<Retrofit>(named(name)).create(T::class.java)

    @After
    fun stop() {
        System.clearProperty("rd.server")
        server.stop()
    }

    @Test
    fun articleAndSearchApisReadTheServersDataIntoTheirDtos() = runBlocking {
        val articles = api<ArticleApi>("strapi")
        // An offset of 1 skips the first matching article, so with tag 2 and a limit of 2 this
        // data yields ids 10 then 8.
        val page = articles.getArticles(tagId = 2, limit = 2, offset = 1)
        assertEquals(listOf(10, 8), page.map { it.id })
        assertEquals("Podcast", articles.getArticles(categoryId = 4, limit = 1, offset = 0)[0].mainCategory!!.name)
        assertEquals(1, articles.getPodcastArticleDetail(11).podcast!!.duration)
        assertEquals(listOf(2, 1), articles.getQueueItem(1).articles.map { it.article.id }.takeLast(2))
        // runBlocking is nested because assertThrows takes a plain lambda and not a suspend one;
        // an unknown id surfaces as HttpException with code 404.
        assertEquals(404, assertThrows(HttpException::class.java) { runBlocking { articles.getArticle(99) } }.code())
        val found = api<SearchApi>("search").search("podcast", offset = 1).result
        assertEquals(listOf(11, 10), found.map { it.article.id })
    }

    @Test
    fun loginHandsOutATokenThatOpensOnlyItsOwnAccount() = runBlocking {
        val accounts = api<AccountApi>("ksapi")
        val userData = api<UserDataApi>("ksapi")
        // A wrong password fails with 403 while no token is set yet.
        assertEquals(403, assertThrows(HttpException::class.java) {
            runBlocking { accounts.login(DtoLoginInfo("lezer@example.com", "fout")) }
        }.code())
        // From here on, every request carries the token handed out for u2.
        token = accounts.login(DtoLoginInfo("lezer@example.com", "geheim2")).accounts[0].token
        assertEquals(emptyList<String>(), userData.getAuthorizations("u2").authorizations.rdAuthorizations.app)
        // u2's token opens only u2's data: asking for u1 gives 401.
        assertEquals(401, assertThrows(HttpException::class.java) { runBlocking { userData.getAuthorizations("u1") } }.code())
        userData.saveBookmark("u2", 5, DtoBookmark(articleId = 5, accountId = "u2"))
        assertEquals(listOf(5), userData.getBookmarkArticles("u2").articles.map { it.id })
        val old = token
        // The refreshed token is used for the next call, which reads the bookmark saved above with
        // its full article.
        token = userData.refreshToken(DtoAccountInfo("u2")).token
        assertEquals("Kerkbezoek stabiel na jaren van daling", userData.getBookmarkArticlesFull("u2").articles[0].title)
        token = old
        // Once refreshed, the old token is refused: putting it back gives 401.
        assertEquals(401, assertThrows(HttpException::class.java) { runBlocking { userData.getBookmarkArticles("u2") } }.code())
    }
}
