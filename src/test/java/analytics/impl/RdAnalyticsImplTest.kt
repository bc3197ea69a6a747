/*
 * Robolectric tests that drive RdAnalyticsImpl against a local HTTP server and check the JSON
 * bodies it posts to the event API. Each test builds an analytics instance whose Retrofit client
 * points at that server; dynamic proxies supply the tracking level and the user. The calls run on
 * an IO scope while the main looper keeps turning, then the recorded bodies are read in arrival
 * order. The tests check screen view and article read payloads, that the ANALYTIC level switches
 * Adjust and the Facebook SDK off and blanks identity fields, and that closing an e-paper article
 * posts one event through ReadingStatusTrackerImpl.
 */
package analytics.impl

import android.os.Looper
import app.analytics.AdjustConsentHelper
import app.analytics.AdjustDeviceIdsHelper
import app.analytics3.AnalyticsConfig
import app.analytics3.ArticleLabel
import app.analytics3.ScreenName
import app.analytics3.TrackingLevel
import app.analytics3.User
import app.reader3.ReaderPosition
import app.domain.TooltipStore
import article.data.AppRepository
import com.adjust.sdk.Adjust
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import nl.rd.api.EventApi
import nl.rd.model.Article
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RdAnalyticsImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Synchronized because the server's handler thread appends while the test thread reads. JUnit
     * makes a new instance per test, so each test starts with an empty list and its own server.
     */
    private val posted = Collections.synchronizedList(mutableListOf<JSONObject>())
    /**
     * Port 0 lets the system pick a free loopback port, read back later through
     * server.address.port; a backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            posted.add(JSONObject(exchange.requestBody.readBytes().decodeToString()))
            // Status 204 with length -1 answers with no body, so the API call finishes without a
            // response to parse.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun tearDown() {
        // Cancelling the scope stops work still running on it, so nothing posts after the server
        // goes down; stop(0) closes the server without waiting.
        scope.cancel()
        server.stop(0)
    }

    /**
     * The store reports the given level from getTooltipFlow and a fixed device id from
     * getUserName. Every other method name gets the installation string.
     */
    private fun store(level: TrackingLevel) = proxy<TooltipStore> { name ->
        when (name) {
            "getTooltipFlow" -> flowOf(level)
            "getUserName" -> "device-uuid"
            else -> "installation-id"
        }
    }

    /**
     * Each call on the proxy is answered by method name alone, ignoring the arguments. The answer
     * must fit the method's return type, or the caller gets a ClassCastException.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun analytics(level: TrackingLevel, user: User?): RdAnalyticsImpl {
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:" + server.address.port + "/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
        // Every AppRepository method returns the same flow holding user, null included, which is
        // how the third test runs with no logged-in user.
        val users = proxy<AppRepository> { MutableStateFlow(user) }
        return RdAnalyticsImpl(AnalyticsConfig("RD", false, "1080x1920"), scope, retrofit.create(EventApi::class.java),
            users, store(level), context, AdjustDeviceIdsHelper(context, Adjust.getDefaultInstance()))
    }

    // Runs block on the app scope while the main looper (which Adjust answers on) keeps turning.
    private fun runOnScope(block: suspend () -> Unit) {
        // Without idling the main looper, work posted there, such as Adjust's answers, would never
        // run and the loop would not end. The 5 ms sleep keeps the poll from spinning.
        val job = scope.launch { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun screenViewAndArticleReadReachTheEventApi() {
        val user = User("42", "Reader@Example.org", "token", true, true, true, false, emptyList(), emptyList())
        val analytics = analytics(TrackingLevel.FULL, user)
        val article = Article(7, "Titel", "Binnenland", "", null, ArticleLabel.OTHER, Date(0), false, emptyList(),
            "Auteur", true, null, 0)

        runOnScope {
            analytics.trackScreenView(ScreenName.ArticlePage.instance)
            // Both calls run in turn in one coroutine, so the page view is posted first; posted[0]
            // and posted[1] rely on that order.
            analytics.trackCloseArticleDetail(article, null, 30, 80)
        }

        val view = posted[0]
        assertEquals("pageview", view.getString("event_name"))
        assertEquals("2", view.getString("eventType"))
        assertEquals("Artikelpagina", view.getString("screen"))
        assertEquals("Ingelogd", view.getString("isLoggedIn"))
        assertEquals("42", view.getString("customerId"))
        assertEquals("app,epaper,site", view.getString("subscriptionType"))
        val read = posted[1]
        assertEquals("readEnd", read.getString("event_name"))
        val target = read.getJSONObject("target")
        assertEquals("article", target.getString("type"))
        assertEquals("7", target.getString("id"))
        assertEquals("Binnenland", target.getJSONObject("meta").getJSONArray("sections").getString(0))
        // Date(0) is the epoch at midnight UTC; the expected text shows it at a +0100 offset as
        // one in the morning, so this check depends on the time zone the formatter uses.
        assertEquals("1970-01-01T01:00:00+0100", target.getJSONObject("meta").getString("pubDateTime"))
        // The 30 and 80 passed to trackCloseArticleDetail come back as readTime and
        // scrollPercentage.
        assertEquals(30, target.getJSONObject("metrics").getInt("readTime"))
        assertEquals(80, target.getJSONObject("metrics").getInt("scrollPercentage"))
    }

    @Test
    fun belowFullConsentKeepsTrackersOffAndSendsNoIdentity() {
        val adjust = Adjust.getDefaultInstance()
        // Adjust and the three Facebook flags are switched on first, so the assertions below show
        // that the consent code turned them off rather than that they started off.
        adjust.isEnabled = true
        // The SDK starts from the manifest's provider on a device; Robolectric installs no providers.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        val user = User("42", "reader@example.org", "token", true, true, true, false, emptyList(), emptyList())
        val analytics = analytics(TrackingLevel.ANALYTIC, user)

        runOnScope {
            // coroutineScope waits for everything AdjustConsentHelper launches in the given scope,
            // so Adjust's state is settled before the next step.
            coroutineScope { AdjustConsentHelper(this, adjust, store(TrackingLevel.ANALYTIC)) }
            facebookInit(AnalyticsContext(store(TrackingLevel.ANALYTIC), context, scope))
        }
        // A separate run sends the screen view only after both consent steps have finished.
        runOnScope { analytics.trackScreenView(ScreenName.ArticlePage.instance) }

        assertFalse(adjust.isEnabled)
        assertFalse(FacebookSdk.getAutoInitEnabled())
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled())
        assertFalse(FacebookSdk.getAdvertiserIDCollectionEnabled())
        // single() fails if the consent steps posted anything or the view arrived twice.
        val event = posted.single()
        assertFalse(event.getBoolean("analyticsConsent"))
        assertFalse(event.getBoolean("marketingConsent"))
        // The user has an id and email, yet both arrive blank at this level.
        assertEquals("", event.getString("customerId"))
        assertEquals("", event.getString("hashedEmail"))
    }

    @Test
    fun closingAnEpaperArticleIsSentAtOnceWithItsPage() {
        val analytics = analytics(TrackingLevel.FULL, null)

        // The tracker launches its own work on scope, so runOnScope is not used. The loop below
        // waits for the post instead.
        ReadingStatusTrackerImpl(scope, analytics)
            .onPageChanged(ReaderPosition.ClosingArticle("15-01-2024", 3, "Binnenland", "a1", "r1", 60, 45))
        // Up to 2000 rounds of 5 ms, about ten seconds, waiting for the first post; once one
        // arrives, the remaining rounds do nothing.
        repeat(2000) { if (posted.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) } }

        // single() also shows that the close produced exactly one event.
        val event = posted.single()
        assertEquals("readEnd", event.getString("event_name"))
        assertEquals(true, event.getBoolean("epaper"))
        assertEquals(3, event.getInt("pageNumber"))
        assertEquals("Binnenland", event.getString("pageSection"))
        assertEquals("15-01-2024", event.getString("newsPaperEdition"))
        assertEquals("r1", event.getString("readId"))
        // The last ClosingArticle argument, 45, is what arrives as readTime.
        assertEquals(45, event.getJSONObject("target").getJSONObject("metrics").getInt("readTime"))
    }
}
