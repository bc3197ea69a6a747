/*
 * Walks the app's activities in order: each step builds the next activity from the intent the
 * previous one started, and can save a screenshot of each screen. The class shares one
 * ContentServer serving stubs/data, and rd.server points at it before the Robolectric application
 * starts. launch, next, click, await and shot all poll the main looper in 100 ms steps with short
 * real sleeps, since the content arrives from background threads. next, click and await throw an
 * AssertionError when their rounds run out.
 */
package nl.rd

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewRootImpl
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.reader3.DownloadState
import article.data.AppRepository
import kotlinx.coroutines.runBlocking
import newspaper.overview.NewspaperAdapter
import java.time.Duration
import org.junit.Before
import java.io.File
import app.player.bindPlayerService
import nl.rd.app.R
import nl.rd.stub.ContentServer
import nl.rd.ui.main.MainActivity
import nl.rd.ui.splash.SplashActivity
import nl.selsaren.newspaperreader.ui.reader.PageReaderView
import nl.rd.ui.newspaper.reader.tapFrame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The program's start as its users meet it: the launcher's SplashActivity, then each activity that
 * the one before starts. With -Dscreenshots=DIR (README's start command) each screen reached is
 * written to DIR as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    // The player service runs as the system would start it when the app binds to it.
    @Before
    fun leftOut() {
        val app = RuntimeEnvironment.getApplication()
        bindPlayerService(app)
    }

    /**
     * stopKoin lets the next test's application start Koin afresh.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstRunGoesThroughConsentAndOnboardingToHome() {
        val splash = launch(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java), "1-splash")
        // next waits until the splash starts its successor, the consent screen.
        val landing = launch(next(splash), "2-consent")
        click(landing, R.id.accept_all_button)
        // Onboarding follows consent in the same activity, so only a screenshot is taken here.
        shot(landing, "3-onboarding")
        click(landing, R.id.success_button)
        // The cast fails if onboarding starts anything other than MainActivity.
        val main = launch(next(landing), "4-home") as MainActivity
        // A first visit (on Sundays the Sunday alert instead) opens the sign-in sheet over home.
        assertEquals(R.id.homeFragment, main.navController.getBackStackEntry(R.id.homeFragment).destination.id)
        // The screens' views reach the analytics pipeline.
        assertTrue(server.events.any { it["event_name"] == "pageview" })
    }

    @Test
    fun aSubscribersEditionDownloadedFromTheNewspaperTabOpensWithItsPages() {
        // The sign-in happens through the repository before MainActivity is built, so the tab
        // opens for a subscriber.
        runBlocking { GlobalContext.get().get<AppRepository>().login("abonnee@example.com", "geheim1").getOrThrow() }
        // With isFirstTimeVisit false, home opens without the first-visit sheet.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("isFirstTimeVisit", false)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.navController.navigate(R.id.newspaper_graph)
        shot(main, "5-newspaper")
        // The newest edition is the spotlight, first; Robolectric's network is metered, and "once" downloads it.
        val list = main.findViewById<RecyclerView>(R.id.newspaper_recycler_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls the adapter's snapshot until the first edition is Completed; the second tap then
        // opens it.
        await { (list.adapter as NewspaperAdapter).snapshot().first()!!.downloadState is DownloadState.Completed }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // MainActivity asked for the notification permission first (an intent without a component).
        val reader = launch(generateSequence { next(main) }.first { it.component != null }, "6-reader")
        // Checks that the pager has two pages and that the page view has finished loading.
        assertEquals(2 to true, reader.findViewById<ViewPager2>(R.id.reader_pager).let { it.adapter!!.itemCount to it.findViewById<PageReaderView>(R.id.pageView).isReady })
        assertEquals("Voorpagina", reader.findViewById<TextView>(R.id.toolbar_section_title).text.toString())
        // A finger on the front page's article opens it: its text and its two images.
        tapFrame(reader, reader.findViewById(R.id.reader_pager))
        shot(reader, "7-article")
        // A shown web view means the article opened; "1/2" is the image counter on the first of
        // its two images.
        assertEquals(true to "1/2", reader.findViewById<View>(R.id.web_view).isShown to reader.findViewById<TextView>(R.id.article_image_collection).text.toString())
    }

    /**
     * Checks before idling, so a condition already met costs nothing. Otherwise it runs up to 200
     * rounds of 100 ms looper time plus a 50 ms sleep.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        throw AssertionError("never done")
    }

    private fun launch(intent: Intent, name: String): Activity {
        // component!! throws for an intent without a component, which is why such intents are
        // passed over before launch.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // The host never reports the window visible, so the splash logo would not play.
        (activity.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        shot(activity, name)
        return activity
    }

    /** The activity that [activity] starts, once its loading on the IO threads is done. */
    private fun next(activity: Activity): Intent {
        // Each round idles first, since the start usually follows work queued on the looper.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity removes the intent it returns, so each started activity is seen
            // only once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    /** Clicks the view once the screen that holds it is shown. */
    private fun click(activity: Activity, id: Int) {
        repeat(100) {
            // The view exists only once its screen is shown, so a null lookup waits another round.
            activity.findViewById<View>(id)?.let { it.performClick(); return }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // getResourceEntryName turns the id into its resource name for the failure message.
        throw AssertionError("${activity.resources.getResourceEntryName(id)} never shown")
    }

    private fun shot(activity: Activity, name: String) {
        // The screen's content loads on the IO threads: a moment for it to arrive.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // Without the screenshots property, the method returns here, after the wait.
        val dir = System.getProperty("screenshots") ?: return
        val view = activity.window.decorView
        // The bitmap is sized to the window's decor view; createBitmap throws for a width or
        // height of zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir).mkdirs()
        // PNG is lossless and ignores the quality of 100. A file left from an earlier run with the
        // same name is overwritten.
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /**
         * Built once for the class and started in startServer, not when the field is created.
         */
        private val server = ContentServer(File("stubs/data"))

        @BeforeClass @JvmStatic
        fun startServer() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", server.start().url)
        }
    }
}
