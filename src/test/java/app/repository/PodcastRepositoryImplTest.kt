/*
 * Checks that PodcastRepositoryImpl turns an article with a podcast block into an episode with
 * audio, and turns an article without one into a failure. Every request goes to an OkHttp
 * interceptor that answers 200 with whatever `body` holds at that moment, so each test sets `body`
 * before it calls the repository.
 */
package app.repository

import android.app.Application
import app.json.ContentAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import nl.rd.api.ArticleApi
import nl.rd.model.exception.BusinessException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastRepositoryImplTest {

    private var body = ""

    private val api = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(ContentAdapter()).build()))
        .build().create(ArticleApi::class.java)

    /**
     * The article object has no closing brace, so each test appends its own fields and the brace.
     */
    private val episode = """{"id":4,"title":"Aflevering","lead_text":"Kort","main_body":"<p>Tekst</p><iframe src=x>",
        "published_at":"2024-03-01T08:30:00Z","premium":true,"author":"Jan""""

    @Test
    fun episodeDetailWithItsAudio() = runBlocking {
        body = """$episode,"podcast":{"title":"Podcast 4","duration":90,"audio_file_url":"https://a/4.mp3"}}"""
        // The local `episode` shadows the JSON prefix field above.
        val episode = PodcastRepositoryImpl(api).getTagDetails(4).getOrThrow()
        assertEquals("Podcast 4", episode.title)
        // The duration of 90 in the JSON comes back as 90_000, the count multiplied by 1000.
        assertEquals(90_000L, episode.audioDuration)
        // The byline keeps main_body's paragraph and drops the iframe that follows it.
        assertEquals("<p>Tekst</p>", episode.byline)
        // premium true in the JSON makes the episode locked.
        assertTrue(episode.isLocked)
    }

    @Test
    fun articleWithoutPodcastIsAFailure() = runBlocking {
        body = "$episode}"
        val error = PodcastRepositoryImpl(api).getTagDetails(4).exceptionOrNull()
        // The Result carries the BusinessException instead of throwing it.
        assertTrue(error is BusinessException)
    }
}
