/*
 * Checks how the app's Moshi reads API JSON into DTOs, which fields are required, what error
 * bodies default to, and the URL that ArticleApi builds. Moshi and Retrofit come from a Koin graph
 * holding the app's two Retrofit factory definitions and an OkHttpClient. Its interceptor answers
 * every request with a one-article list whose title is the request's path and query, so a test
 * reads the URL back as data.
 */
package nl.rd.api

import app.di3.ApiRetrofitFactory
import app.di3.MetadataRetrofitFactory
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import nl.rd.api.dto.DtoAccountList
import nl.rd.api.dto.DtoArticle
import nl.rd.api.dto.DtoError
import nl.rd.api.dto.DtoNewspaper
import nl.rd.api.dto.DtoPage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiJsonTest {
    // The app's real hosts, whatever server stand-in another test class pointed the setting at.
    init { System.clearProperty("rd.server") }

    /**
     * A Koin application of its own and not the global context, so nothing needs stopping after
     * the tests.
     */
    private val koin = koinApplication {
        modules(module {
            single { MetadataRetrofitFactory(this, it) }
            single { ApiRetrofitFactory(this, it) }
            single {
                OkHttpClient.Builder().addInterceptor { chain ->
                    val url = chain.request().url
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body("""[{"id":1,"title":"${url.encodedPath}?${url.encodedQuery}","type":"artikel","published_at":"2024-03-01T08:30:00Z"}]"""
                            .toResponseBody("application/json".toMediaType()))
                        .build()
                }.build()
            }
        })
    }.koin

    /**
     * Resolved from that graph, so the adapters are the ones its definitions register.
     */
    private val moshi: Moshi = koin.get()

    /**
     * Several tests edit this text with replace, so each replaced fragment must match it exactly.
     */
    private val article = """{"id":7,"title":"Kerk","type":"artikel","main_category":{"name":"Kerk","description":null},
        "published_at":"2024-03-01T08:30:00.000Z","tags":[{"id":2,"title":"synode"}],"premium":true}"""

    @Test
    fun readsAPageOfTeasers() {
        val json = """[{"id":1,"title":"Home","page_item":[{"id":5,"__component":"page.queue","title":null,
            "queue":{"id":9,"title":"Nieuws","type":"list","category":3},"maximum_numbers_of_articles":4}],
            "sidebar":{"teaserqueue":{"id":3,"title":"Tips","teaser":[{"id":8,"title":"Doe mee","type":"cta",
            "URL":"https://www.newspaper.example/actie","crop":"ce","media":null}]}}}]"""
        val pages = moshi.adapter<List<DtoPage>>(Types.newParameterizedType(List::class.java, DtoPage::class.java)).fromJson(json)!!
        // page_item maps to pageItems and maximum_numbers_of_articles to maxArticle, and a null
        // title is accepted there.
        assertEquals(9, pages[0].pageItems[0].queue!!.id)
        assertEquals(4, pages[0].pageItems[0].maxArticle)
        // The sidebar's teaserqueue and teaser keys and the upper-case URL key map to teaserQueue,
        // teasers and url.
        assertEquals("https://www.newspaper.example/actie", pages[0].sidebar!!.teaserQueue!!.teasers!![0].url)
    }

    @Test
    fun readsAnArticleWithItsDateAndCategory() {
        val dto = moshi.adapter(DtoArticle::class.java).fromJson(article)!!
        // The published instant in epoch milliseconds, read as UTC with its fractional seconds.
        assertEquals(1709281800000L, dto.publishedAt.time)
        assertEquals("Kerk", dto.mainCategory!!.name)
        assertEquals("synode", dto.tags!![0].title)
        // A category that is not an object is read as none, not as an error.
        val plain = moshi.adapter(DtoArticle::class.java).fromJson(article.replace("""{"name":"Kerk","description":null}""", "\"Kerk\""))!!
        assertNull(plain.mainCategory)
    }

    @Test
    fun readsANewspaperListAndAnAccount() {
        val json = """[{"id":"rd-2024-03-01","url":"https://cdn.newspaper.example/rd-2024-03-01.zip",
            "publicationDate":"2024-03-01","frontpage":{"url":"https://cdn.newspaper.example/rd-2024-03-01.jpg"}}]"""
        val newspapers = moshi.adapter<List<DtoNewspaper>>(Types.newParameterizedType(List::class.java, DtoNewspaper::class.java)).fromJson(json)!!
        // publicationDate has no time part, so it is checked as year, month and day in the default
        // time zone's calendar.
        val day = Calendar.getInstance().apply { time = newspapers[0].publicationDate }
        assertEquals(listOf(2024, Calendar.MARCH, 1), listOf(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)))
        assertEquals("https://cdn.newspaper.example/rd-2024-03-01.jpg", newspapers[0].frontPage.url)

        val accounts = moshi.adapter(DtoAccountList::class.java)
            .fromJson("""{"accounts":[{"id":"u1","email":"a@b.example","zeno_client_id":12,"token":"t0k"}]}""")!!
        assertEquals("t0k", accounts.accounts[0].token)
        // A role left out of the JSON reads as null.
        assertNull(accounts.accounts[0].role)
    }

    @Test
    fun missingOrNullRequiredFieldsFail() {
        val missing = assertThrows(JsonDataException::class.java) {
            moshi.adapter(DtoArticle::class.java).fromJson(article.replace(""""title":"Kerk",""", ""))
        }
        // The message names the missing Kotlin property and the JSON path.
        assertEquals("Required value 'title' missing at $", missing.message)
        val nullList = assertThrows(JsonDataException::class.java) {
            moshi.adapter(DtoPage::class.java).fromJson("""{"id":1,"title":"Home","page_item":null}""")
        }
        // A non-nullable list given null fails, and the message names both the property and its
        // JSON key.
        assertEquals("Non-null value 'pageItems' (JSON name 'page_item') was null at $.page_item", nullList.message)
        assertThrows(JsonDataException::class.java) {
            // A published_at value that is not a timestamp fails the whole read.
            moshi.adapter(DtoArticle::class.java).fromJson(article.replace("2024-03-01T08:30:00.000Z", "gisteren"))
        }
    }

    @Test
    fun errorBodiesTakeTheDefaultsOfWhatTheyLeaveOut() {
        val limit = moshi.adapter(DtoError::class.java).fromJson("""{"errorCode":"SAVE_LIMIT_REACHED","message":"Vol","status":400}""")!!
        // saveLimitReached follows from the errorCode, and a title left out defaults to an empty
        // string.
        assertEquals(listOf(true, false, ""), listOf(limit.saveLimitReached, limit.notFound, limit.title))
        val gone = moshi.adapter(DtoError::class.java).fromJson("""{"message":null,"status":404}""")!!
        // notFound follows from status 404, and a missing errorCode becomes an empty string.
        assertEquals(listOf(true, "", false), listOf(gone.notFound, gone.errorCode, gone.unverifiedAccount))
        // An empty object gets status -1.
        assertEquals(-1, moshi.adapter(DtoError::class.java).fromJson("{}")!!.status)
    }

    @Test
    fun articleApiAsksForArticlesByTagThroughTheAppsRetrofit() = runBlocking {
        val articles = koin.get<Retrofit>().create(ArticleApi::class.java).getArticles(tagId = 12, limit = 10, offset = 20)
        // tagId, limit and offset become the tags, _limit and _start query parameters on
        // /articles.
        assertEquals("/articles?tags=12&_limit=10&_start=20", articles[0].title)
    }
}
