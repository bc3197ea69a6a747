/*
 * Robolectric tests that boot the app's MainActivity, and where needed SettingsActivity or
 * PlayerActivity, and drive screens by navigating, tapping and typing, then check shown texts,
 * navigation destinations, started intents or values read back from objects in the global Koin
 * context. Before the class, a content server is started from stubs/data and its URL is set in the
 * "rd.server" system property. Each test reads the lazy `main` to build the activity after
 * `consent` has run, and `tearDown` destroys whatever `controller` holds and stops Koin. Work that
 * loads on other threads is awaited by `waitFor`, which polls the main looper; `tap`, `tapText`
 * and `assertShows` are built on it.
 */
package nl.rd.ui.screens

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.app.R
import nl.rd.stub.ContentServer
import nl.rd.ui.main.MainActivity
import nl.rd.ui.media.MediaTab
import nl.rd.ui.tooltip.TooltipInfo
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.R as BalloonR
import nl.rd.ui.settings.SettingsActivity
import nl.rd.ui.player.PlayerActivity
import player.AudioPlayer
import androidx.navigation.findNavController
import article.data.AppPreferences
import article.data.UserApi
import nl.rd.ui.auth.openSheet
import nl.rd.ui.auth.signInThroughSheet
import app.di.NewspaperSettings
import androidx.navigation.fragment.NavHostFragment
import android.widget.CompoundButton
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import java.io.File
import java.time.Duration

// Boots nl.rd.App with MainActivity and opens the list screens as the app's navigation does,
// against the server stand-in (player service kept unbound, as in AuthenticationBottomSheetTest).
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * The application Robolectric created for this test; it is the context for intents and the
     * target of `shadowOf` for the bind rule.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stays null until `main` is first read, so the safe calls in `tearDown` skip tests that never
     * built an activity; a test that restarts the activity must reassign it so the newest instance
     * is the one destroyed.
     */
    private var controller: ActivityController<MainActivity>? = null
    private val main by lazy {
        val intent = Intent(app, MainActivity::class.java).putExtra("isFirstTimeVisit", false)
        // `setup()` runs the activity through create, start and resume before it is returned, and
        // `also` keeps the controller for teardown.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controller = it }.get()
    }

    @Before
    fun consent() {
        // Robolectric answers a bind to this component with failure, so the activity starts
        // without the player service connected.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "nl.selsaren.pinchplayer.player.PlayerStreamService"))
        // The store is fetched from the Koin context that the application started; `runBlocking`
        // is needed because the update suspends.
        runBlocking { GlobalContext.get().get<TooltipStore>().updateTooltipState(TrackingLevel.FULL) }
    }

    /** Destroys the activity, so that no list's refresh spinner animates on into the next test class. */
    @After
    fun tearDown() {
        // Lifecycle calls must follow this order; the chain ends early when no activity was built.
        controller?.pause()?.stop()?.destroy()
        // Clears the global Koin context that `GlobalContext.get()` reads, so the next test's
        // application starts with its own.
        stopKoin()
    }

    @Test
    fun aCategoryListShowsItsArticles() {
        // The bundle supplies the destination's arguments; the title and one article from the
        // server data must both appear.
        main.navController.navigate(R.id.categoryFragment, bundleOf("title" to "Kerk", "categoryId" to 2))
        assertShows("Kerk", "Synode spreekt over jeugdwerk")
    }

    @Test
    fun aTagPageShowsItsArticles() {
        main.navController.navigate(R.id.tagFragment, bundleOf("tagId" to 1))
        assertShows("Kabinet presenteert plannen voor de zorg")
    }

    @Test
    fun aSearchShowsTheArticlesFound() {
        // The search entry is reached from the media tab, so the tab is opened first.
        tap(R.id.mediaFragment)
        tap(R.id.search)
        // Setting the text is enough to start the search; no submit action is performed.
        main.findViewById<TextView>(R.id.search_input_text).text = "orgel"
        assertShows("Orgelconcert in de Grote Kerk")
    }

    @Test
    fun theHomeToolbarsSettingsItemOpensTheSettings() {
        tap(R.id.settingsActivity)
        // `nextStartedActivity` takes the intent the shadow recorded; the `!!` fails the test if
        // that intent has no component.
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMediaTabsPodcastPageShowsThePodcastTags() {
        // The `tab` argument selects the podcast page of the media screen.
        main.navController.navigate(R.id.mediaFragment, bundleOf("tab" to MediaTab.PODCAST))
        assertShows("Politiek")
    }

    @Test
    fun aPodcastTeaserLoadsItsEpisodeAndTheFullPlayersMoreShowsItsAboutText() {
        main.navController.navigate(R.id.mediaFragment, bundleOf("tab" to MediaTab.PODCAST))
        assertShows("Politiek")
        tapText("Politiek")
        assertShows("Podcast: de week in de kerk")
        tapText("Podcast: de week in de kerk")
        val player = GlobalContext.get().get<AudioPlayer>()
        // Loading happens off the main thread, so the state is polled until a podcast is set; the
        // message is built only on failure.
        waitFor({ "loaded: ${player.stateView.value}" }) { player.stateView.value.podcast != null }
        assertEquals(10, player.stateView.value.articleId)
        // The mini player shows the episode and opens the full player.
        val mini = main.findViewById<ViewGroup>(R.id.mini_player_container).getChildAt(0)
        assertTrue("Podcast: de week in de kerk" in texts(mini))
        mini.performClick()
        // The full player is built from the very intent the mini player's click started, so it
        // receives the same extras.
        val full = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Artwork arrives asynchronously, so the test waits for a drawable.
        waitFor({ "no artwork" }) { full.findViewById<ImageView>(R.id.image).drawable != null }
        // Below the close button, the content; its own mini player stays hidden above the top until the scroll passes the main controls.
        fun windowY(id: Int) = IntArray(2).also { full.findViewById<View>(id).getLocationInWindow(it) }[1]
        // The scroll content must start exactly at the close button's bottom edge.
        assertEquals(windowY(R.id.close_button) + full.findViewById<View>(R.id.close_button).height, windowY(R.id.scrollable_content))
        val miniPlayer = full.findViewById<View>(R.id.mini_player)
        // The play/pause button's offset inside the scroll content, which is the scroll distance
        // at which the controls reach the content's top.
        val controlsY = windowY(R.id.play_pause_button) - windowY(R.id.scrollable_content)
        // Four steps: no scroll (null), exactly `controlsY`, one pixel past it, and back to 0;
        // each step records the mini player's offset after that scroll.
        val offsets = listOf(null, controlsY, controlsY + 1, 0).map { scrollY ->
            scrollY?.let { full.findViewById<NestedScrollView>(R.id.scrollable_content).scrollTo(0, it) }
            miniPlayer.translationY
        }
        // Hidden means shifted up by its own height. With `controlsY` at 400, a scroll of 400
        // keeps it hidden and 401 shows it, so the switch needs a scroll strictly beyond the
        // controls; returning to the top hides it again.
        assertEquals(listOf(-miniPlayer.height, -miniPlayer.height, 0, -miniPlayer.height).map { it.toFloat() }, offsets)
        full.findViewById<View>(R.id.more_button).performClick()
        // Half a second of looper time lets the click's navigation and any posted work finish
        // before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(full.findViewById<TextView>(R.id.about_text).text.contains("Dit is de tekst van artikel 10"))
        full.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Back from the about page returns the player's own nav host to `playerFragment` rather
        // than closing the activity.
        assertEquals(R.id.playerFragment, full.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun theTabsTooltipsShowInTurnAndATappedOneDoesNotComeBack() {
        val newspaper = waitForTooltip(main, TooltipInfo.NewsPaperTooltip)
        assertEquals("Lees hier de digitale krant", newspaper.bodyWindow.contentView.findViewById<TextView>(BalloonR.id.balloon_text).text.toString())
        // Tapping the balloon's wrapper dismisses it, and the next tooltip in turn must appear.
        newspaper.bodyWindow.contentView.findViewById<View>(BalloonR.id.balloon_wrapper).performClick()
        waitForTooltip(main, TooltipInfo.PuzzlesTooltip)
        assertFalse(newspaper.isShowing)
        // The next start goes on with the tooltip after the tapped one.
        controller!!.pause().stop().destroy()
        val next = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup().also { controller = it }.get()
        waitForTooltip(next, TooltipInfo.PuzzlesTooltip)
        // `activeTooltips` is keyed by tooltip, so the tapped one must be absent after a restart.
        assertFalse(TooltipInfo.NewsPaperTooltip in next.activeTooltips)
    }

    @Test
    fun openAppOnNewspaperMakesAStartOpenOnTheKrantTab() {
        fun start() = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup().get()
        // Clicks the toggle only when its state differs, then waits until the stored flag read
        // back matches `on`, so each new start sees the stored value.
        fun setOpenOnNewspaper(on: Boolean) {
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val toggle = settings.findViewById<CompoundButton>(R.id.open_app_on_newspaper)
            if (toggle.isChecked != on) toggle.performClick()
            waitFor({ "not stored" }) { runBlocking { GlobalContext.get().get<TooltipStore>().isTooltipSeen() } == on }
        }
        // Before the setting is changed, a normal start must land on the news tab.
        waitFor({ "not on Home" }) { main.binding.bottomNav.selectedItemId == R.id.news_graph }
        setOpenOnNewspaper(true)
        val onNewspaper = start()
        waitFor({ "not on the Krant tab" }) { onNewspaper.binding.bottomNav.selectedItemId == R.id.newspaper_graph }
        setOpenOnNewspaper(false)
        val onHome = start()
        // No change is expected here, so a fixed idle is used instead of `waitFor`, which would
        // succeed at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(R.id.news_graph, onHome.binding.bottomNav.selectedItemId)
    }

    @Test
    fun theSettingsStoreTheMeteringToggle() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val toggle = settings.findViewById<CompoundButton>(R.id.metering_toggle)
        toggle.performClick()
        // Downloads on mobile data are stored as the inverse of offline mode (written on the IO threads).
        waitFor({ "not stored" }) { runBlocking { GlobalContext.get().get<AppPreferences>().observeOfflineMode().first() } == !toggle.isChecked }
    }

    @Test
    fun theDebugScreensToggleTurnsTheFrameContours() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        (settings.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.navigate(R.id.action_settingsMainFragment_to_debugFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        settings.findViewById<View>(R.id.frame_contour_toggle).performClick()
        // Two clicks must turn the stored flag on and then off again, each awaited because the
        // write happens off the main thread.
        waitFor({ "not turned on" }) { runBlocking { GlobalContext.get().get<NewspaperSettings>().getMeteredDownloadsOnly() } }
        settings.findViewById<View>(R.id.frame_contour_toggle).performClick()
        waitFor({ "not turned off" }) { runBlocking { !GlobalContext.get().get<NewspaperSettings>().getMeteredDownloadsOnly() } }
    }

    @Test
    fun aRegistrationMakesTheAccountThatInloggenThenSignsIn() {
        main.navController.navigate(R.id.auth_graph)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sheet = openSheet(main)
        // The email argument pre-fills the registration form for the account.
        sheet.navController.navigate(R.id.registerFragment, bundleOf("email" to "nieuw@example.com"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val form = sheet.requireView()
        // Each field is found by id and given its text; both password fields match so the form can
        // be submitted.
        mapOf(R.id.first_name to "Jan", R.id.last_name to "Jansen", R.id.password to "geheim1", R.id.confirm_password to "geheim1")
            .forEach { (id, text) -> form.findViewById<TextView>(id).text = text }
        form.findViewById<View>(R.id.register_button).performClick()
        waitFor({ "shown: ${texts(form)}" }) { sheet.navController.currentDestination?.id == R.id.registerSuccessFragment }
        // `getOrThrow` turns a failed call into an exception that fails the test.
        assertTrue(runBlocking { GlobalContext.get().get<UserApi>().isFavorite("nieuw@example.com").getOrThrow() })

        // "Inloggen" asks for the new account's password, with its address shown, and logs in.
        sheet.requireView().findViewById<View>(R.id.login_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The login screen carries over the address used at registration.
        assertEquals("nieuw@example.com", sheet.requireView().findViewById<TextView>(R.id.email_text_view).text.toString())
        sheet.requireView().findViewById<TextView>(R.id.password_input_text).text = "geheim1"
        sheet.requireView().findViewById<View>(R.id.login_button).performClick()
        waitFor({ "shown: ${texts(sheet.requireView())}" }) { sheet.navController.currentDestination?.id == R.id.loginSuccessFragment }
    }

    @Test
    fun theSignInSheetsForgotEmailAddressShowsTheServiceLinesAndBackLeavesTheSheet() {
        main.navController.navigate(R.id.auth_graph)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sheet = openSheet(main)
        sheet.requireView().findViewById<View>(R.id.forgot_email_address).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(R.id.forgotEmailAddressFragment, sheet.navController.currentDestination?.id)
        // Both service lines must appear somewhere in the sheet's view tree.
        assertTrue(texts(sheet.requireView()).containsAll(listOf("+31000000000", "service@example.com")))
        // Back in the sheet goes to its dialog, which closes the sheet (as its toolbar's icon does) over the screen under it.
        sheet.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The sheet is removed while the activity beneath stays open.
        assertTrue(!sheet.isAdded && !main.isFinishing)
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun aSignInFromTheReadingListProceedsBackToTheSignedInReadingList() {
        tap(R.id.reading_list_graph)
        assertShows("Ik wil de leeslijst gebruiken")
        tapText("Ik wil de leeslijst gebruiken")
        // The helper fills in the sheet opened by the tap and returns it.
        val sheet = signInThroughSheet(main, "abonnee@example.com", "geheim1")
        waitFor({ "shown: ${texts(sheet.requireView())}" }) { sheet.navController.currentDestination?.id == R.id.loginSuccessFragment }
        sheet.requireView().findViewById<View>(R.id.proceed_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(!main.isFinishing && !sheet.isAdded)
        assertEquals(R.id.readingListFragment, main.navController.currentDestination?.id)
        // Signed in, the list (empty for this account) replaces the sign-in card.
        val card = textViews(main.window.decorView).first { it.text.toString() == "Log in om je leeslijst te gebruiken" }
        waitFor({ "the sign-in card shows" }) { !card.isShown }
    }

    @Test
    fun theSundayAlertsLinksOpenTheirSites() {
        main.navController.navigate(R.id.action_homeFragment_to_sundayAlertFragment)
        assertShows("Kerkdiensten bij jou in de buurt", "Lees verder op Digibron")
        main.findViewById<ViewGroup>(R.id.link_container).getChildAt(0).performClick()
        // The first link's click must start an activity whose data string is this address.
        assertEquals("https://www.kerktijden.nl", shadowOf(main).nextStartedActivity.dataString)
    }

    private fun waitForTooltip(activity: MainActivity, info: TooltipInfo): Balloon {
        waitFor({ "no ${info.name}: ${activity.activeTooltips}" }) { activity.activeTooltips[info]?.isShowing == true }
        // `getValue` cannot throw here, because the wait above only returns once the entry exists.
        return activity.activeTooltips.getValue(info)
    }

    /** Taps the view [id] (a bottom tab, a toolbar item) as a user does. */
    private fun tap(id: Int) {
        // After the click, half a second of looper time lets navigation and any posted work
        // complete.
        main.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Taps the text [text] on the screen where it takes taps (a list item, a chip), as a user does. */
    private fun tapText(text: String) {
        // `first` throws if no TextView shows the text; the walk then climbs parents until one has
        // a click listener, and reaching the view root without one ends in a cast failure.
        var view: View = textViews(main.window.decorView).first { it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Depth-first over the whole tree without checking visibility, so hidden TextViews, and
     * subclasses such as buttons and text fields, are included.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until every text shows somewhere on the screen. */
    private fun assertShows(vararg texts: String) =
        waitFor({ "shown: ${texts(main.window.decorView)}" }) { texts.all { it in texts(main.window.decorView) } }

    /** Runs the main thread until [check] holds (loading runs on the IO threads), or fails. */
    private fun waitFor(message: () -> String, check: () -> Boolean) {
        // At most 100 rounds; each advances the looper clock by 100 ms and sleeps 50 ms of real
        // time so other threads can progress, giving roughly 5 seconds of real waiting.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The check runs after idling, so work just posted to the main thread is seen on the
            // first round.
            if (check()) return
            Thread.sleep(50)
        }
        // The message lambda is evaluated only here, so it reports the state at the moment of
        // failure.
        throw AssertionError(message())
    }

    private fun texts(view: View): List<String> = textViews(view).map { it.text.toString() }

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTest.installKeyStore()
            // The key store is installed before the server starts, and the URL is set before any
            // test creates the application.
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            // Only the property is cleared; the started server is not stopped here.
            System.clearProperty("rd.server")
        }
    }
}
