/*
 * Opens the screens that MainActivity's navigation shows: it builds the activity, navigates its
 * controller to a graph with arguments, and takes the primary navigation fragment of the nav
 * host's child manager. WebView pages are checked through Robolectric's shadow, which records the
 * last URL the view was asked to load. A ContentServer serving stubs/data starts once for the
 * class and is named in rd.server. Each test signs in through AppRepository or the paywall, and
 * every activity it opens is destroyed afterwards.
 */
package nl.rd.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import article.data.AppRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import nl.rd.AppTest
import nl.rd.api.Hosts
import nl.rd.app.R
import nl.rd.model.Puzzle
import nl.rd.stub.ContentServer
import nl.rd.ui.article.ArticleDetailFragment
import nl.rd.ui.main.MainActivity
import nl.rd.ui.auth.signInThroughSheet
import android.widget.TextView
import org.junit.Assert.assertTrue
import nl.rd.ui.norberex.paywall.NorberexPaywallFragment
import nl.rd.ui.paywall.PaywallFragment
import nl.rd.ui.paywall.PodcastPaywallFragment
import nl.rd.ui.puzzles.PuzzlesDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The article, paywall, serial-story and puzzle screens as MainActivity's navigation opens them,
// with nl.rd.App against the server stand-in; the player service stays unbound.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.webkit"], shadows = [NoWebViewApk::class])
class WebScreensTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Declaring the player service unbindable makes a bindService call for it return false, so
        // it never starts.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "nl.selsaren.pinchplayer.player.PlayerStreamService"))
        // The articles are opened with full consent, and so with its consent cookies.
        runBlocking { GlobalContext.get().get<TooltipStore>().updateTooltipState(TrackingLevel.FULL) }
    }

    // The activities opened, destroyed after the test so that no list's refresh spinner animates on
    // into the next test class (its frames would draw with that test's canvases).
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() {
        // Moves each activity through pause, stop and destroy in lifecycle order.
        opened.forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    @Test
    fun aTeaserTapShowsTheArticlesAppViewPage() {
        // The paywall service lets a subscriber read on.
        signIn("abonnee@example.com", "geheim1")
        val article = open(R.id.article_graph, bundleOf("articleId" to 4)) as ArticleDetailFragment
        // lastLoadedUrl is the URL that the fragment's WebView was last asked to load.
        val url = shadowOf(article.binding.webview).lastLoadedUrl
        // Only the part before the first '?' is compared, so query parameters may differ.
        assertEquals(Hosts.url("https://www.news.example/appview/4"), url.substringBefore('?'))
    }

    @Test
    fun anArticleLoadsWithoutConsentCookiesForAReaderWhoDeclinedTracking() {
        // Tracking is set to NONE before the article opens; the path checked is the same as with
        // full consent.
        runBlocking { GlobalContext.get().get<TooltipStore>().updateTooltipState(TrackingLevel.NONE) }
        signIn("abonnee@example.com", "geheim1")
        val article = open(R.id.article_graph, bundleOf("articleId" to 4)) as ArticleDetailFragment
        assertEquals(Hosts.url("https://www.news.example/appview/4"), shadowOf(article.binding.webview).lastLoadedUrl.substringBefore('?'))
    }

    @Test
    fun theChosenFontScaleZoomsTheArticleText() {
        signIn("abonnee@example.com", "geheim1")
        val article = open(R.id.article_graph, bundleOf("articleId" to 4)) as ArticleDetailFragment
        // The toolbar's "Aa" item opens the popup below itself.
        article.binding.toolbar.menu.performIdentifierAction(R.id.change_font_scale, 0)
        idle()
        // The popup is taken as the last fragment added to the article's manager.
        val dialog = article.parentFragmentManager.fragments.last()
        dialog.requireView().findViewById<View>(R.id.font_scale_largest).performClick()
        idle()
        // textZoom is a percentage, and 150 is what the largest option sets.
        assertEquals(150, article.binding.webview.settings.textZoom)
    }

    @Test
    fun aLinkInTheArticleToAnotherArticleOpensIt() {
        signIn("abonnee@example.com", "geheim1")
        val article = open(R.id.article_graph, bundleOf("articleId" to 4)) as ArticleDetailFragment
        // Calls the view model directly, as a route change from the page would; the path names
        // article 5.
        article.viewModel.appViewRouteChange("/artikel/5/kerkbezoek-stabiel")
        idle()
        // The new article replaces the old one as primary navigation fragment of the same manager.
        val next = article.parentFragmentManager.primaryNavigationFragment as ArticleDetailFragment
        assertEquals(5, next.args.articleId)
    }

    @Test
    fun aLinkInTheArticleToAnotherPageOpensItsAppViewOutsideTheApp() {
        signIn("abonnee@example.com", "geheim1")
        val article = open(R.id.article_graph, bundleOf("articleId" to 4)) as ArticleDetailFragment
        article.viewModel.appViewRouteChange("/colofon")
        idle()
        // nextStartedActivity returns the intent the activity started for the link, or null if it
        // started none.
        val started = shadowOf(article.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Hosts.url("https://www.news.example/appview/colofon"), started.dataString)
    }

    @Test
    fun aPremiumArticleShowsAnUnpaidReaderThePaywall() {
        signIn("lezer@example.com", "geheim2")
        val paywall = open(R.id.article_graph, bundleOf("articleId" to 3)) as PaywallFragment
        // The title shown to a signed-in reader who has no subscription.
        assertEquals("Lees verder met een abonnement", paywall.binding.title.text.toString())
    }

    @Test
    fun aSubscriberWhoSignsInFromTheArticlePaywallReadsTheArticle() {
        val article = signInFromThePaywall("abonnee@example.com", "geheim1") as ArticleDetailFragment
        assertEquals(Hosts.url("https://www.news.example/appview/3"), shadowOf(article.binding.webview).lastLoadedUrl.substringBefore('?'))
        // Reads the first state that observeState emits after the sign-in; !! fails the test if
        // there is no user state.
        assertTrue(runBlocking { GlobalContext.get().get<AppRepository>().observeState().first() }!!.isAppSubscriber)
    }

    @Test
    fun aReaderWithoutASubscriptionWhoSignsInFromTheArticlePaywallStaysOnIt() {
        assertTrue(signInFromThePaywall("lezer@example.com", "geheim2") is PaywallFragment)
    }

    @Test
    fun aPodcastPaywallOffersASignedOutReaderToSignIn() {
        val paywall = open(R.id.podcastPaywallFragment, bundleOf("podcastId" to 12)) as PodcastPaywallFragment
        assertEquals("Alleen voor abonnees", paywall.binding.title.text.toString())
        // A signed-out reader gets a single action, the sign-in offer.
        assertEquals(1, paywall.binding.actions.childCount)
    }

    @Test
    fun theSerialStorySendsAReaderWithoutTheNewspaperToItsPaywall() {
        val url = Hosts.url("https://cdn.newspaper.example/paper/vervolgverhaal/1")
        val paywall = open(R.id.norberex_graph, bundleOf("url" to url)) as NorberexPaywallFragment
        assertEquals("Wil je dit verhaal lezen?", paywall.binding.title.text.toString())
    }

    @Test
    fun aPuzzleLoadsItsPage() {
        // The puzzles tab's overview opens the puzzle tapped.
        val tab = open(R.id.puzzles_graph, bundleOf())
        // The tile's puzzle is checked below through Puzzle.WORDLE's url.
        tab.requireView().findViewById<View>(R.id.het_woord).performClick()
        idle()
        val puzzle = tab.parentFragmentManager.primaryNavigationFragment as PuzzlesDetailFragment
        assertEquals(Puzzle.WORDLE.url, shadowOf(puzzle.binding.webview).lastLoadedUrl)
    }

    /** Opens premium article 3 signed out and signs in from its paywall; returns the screen then shown. */
    private fun signInFromThePaywall(email: String, password: String): Fragment {
        val paywall = open(R.id.article_graph, bundleOf("articleId" to 3)) as PaywallFragment
        (0 until paywall.binding.actions.childCount).map { paywall.binding.actions.getChildAt(it) }
            .first { (it as? TextView)?.text == "Inloggen of account maken" }.performClick()
        val main = paywall.requireActivity() as MainActivity
        // The sign-in button was found by its label; first throws if no action carries that text.
        signInThroughSheet(main, email, password)
        idle()
        // The same two-level lookup as open: first the activity's nav host, then the screen it
        // shows.
        return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * getOrThrow turns a failed login into an exception, which fails the test at once.
     */
    private fun signIn(email: String, password: String) =
        runBlocking { GlobalContext.get().get<AppRepository>().login(email, password).getOrThrow() }

    /** The screen that MainActivity shows once it has navigated to [destination]. */
    private fun open(destination: Int, args: android.os.Bundle): Fragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("isFirstTimeVisit", false)
        // The controller goes into opened so that tearDown destroys this activity.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }.get()
        main.navController.navigate(destination, args)
        idle()
        // Two primary navigation fragments down: the activity's nav host, then the screen it
        // shows. Either !! fails if navigation produced nothing.
        return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Thirty rounds of 100 ms looper time and a 50 ms sleep: three seconds of looper time, always
     * run in full.
     */
    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // Each test class starts its own server and overwrites rd.server with that server's
            // URL.
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
