/*
 * Checks where SplashActivity sends the reader, depending on the stored tracking consent and the
 * launching intent. Without consent the reader goes to the landing screen. With consent the reader
 * goes to MainActivity, and an article link carries the article id along. storeConsent writes the
 * level through TooltipStore before each launch. launch drives the splash until it finishes and
 * returns the intent it started. The server is started once for the class.
 */
package nl.rd.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.ViewRootImpl
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.stub.ContentServer
import java.io.File
import nl.rd.ui.landing.LandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Boots the manifest's nl.rd.App against the server stand-in, with the e-paper reader's real
// downloads (none are stored).
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After
    fun tearDown() = stopKoin()

    /** Launches the splash with the intent, lets its logo animation end, and returns what it started. */
    private fun launch(intent: Intent): Intent {
        // setup() takes the activity through create, start and resume before the window is made
        // visible.
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The host never reports the app's window visible (it stays GONE), so the logo would not play.
        (activity.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        // At most 50 rounds, each moving the main looper on by 100 ms, so up to five seconds of
        // looper time. The splash has made its choice once it is finishing. If it never finishes,
        // the AssertionError below is thrown.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Takes the next intent from those the activity has started, which is the screen the
            // splash moved on to.
            if (activity.isFinishing) return shadowOf(activity).nextStartedActivity
            Thread.sleep(20)
        }
        throw AssertionError("the splash did not move on")
    }

    /**
     * Consent has to be stored before launch so that the splash reads this level when it starts.
     */
    private fun storeConsent(level: TrackingLevel) = runBlocking {
        GlobalContext.get().get<TooltipStore>().updateTooltipState(level)
    }

    private val articleLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rd.nl/artikel/123"))

    @Test
    fun withoutConsentEvenALinkGoesToTheLanding() {
        storeConsent(TrackingLevel.NONE)
        // With consent NONE, even a deep link to an article ends on LandingActivity.
        assertEquals(LandingActivity::class.java.name, launch(articleLink).component?.className)
    }

    @Test
    fun withConsentAPlainStartGoesToTheMainActivity() {
        storeConsent(TrackingLevel.FULL)
        assertEquals("nl.rd.ui.main.MainActivity", launch(Intent()).component?.className)
    }

    @Test
    fun withConsentAnArticleLinkOpensTheArticleWithItsId() {
        storeConsent(TrackingLevel.FULL)
        val started = launch(articleLink)
        // The Navigation library puts deep link arguments under this key. Falling back to an empty
        // Bundle makes a missing bundle fail the assertion with 0 instead of a
        // NullPointerException.
        val args = started.getBundleExtra("android-support-nav:controller:deepLinkExtras") ?: Bundle()
        assertEquals("nl.rd.ui.main.MainActivity", started.component?.className)
        // The path /artikel/123 has to arrive as the int argument articleId, equal to 123.
        assertEquals(123, args.getInt("articleId"))
    }

    companion object {
        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
