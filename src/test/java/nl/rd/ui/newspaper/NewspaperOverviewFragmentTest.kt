/*
 * Exercises MainActivity's newspaper tab against a ContentServer serving stubs/data. openOverview
 * builds the activity, navigates to the newspaper graph and waits until the list's first row is
 * bound. The tests then tap an edition either as a signed-in subscriber, who downloads it after
 * the metered-network dialog, or as a signed-out reader, who is sent to the paywall. Every test
 * starts with full tracking consent stored and the player service unbindable.
 */
package nl.rd.ui.newspaper

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import app.koin.KoinInternalBridge
import app.net.NewspaperRepository
import app.reader3.Issue
import article.data.AppRepository
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.app.R
import nl.rd.stub.ContentServer
import nl.rd.ui.main.MainActivity
import nl.rd.ui.newspaper.paywall.NewspaperPaywallFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

// Boots nl.rd.App against the server stand-in and opens the newspaper tab in MainActivity.
@RunWith(RobolectricTestRunner::class)
class NewspaperOverviewFragmentTest {
    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "nl.selsaren.pinchplayer.player.PlayerStreamService"))
        // Consent is stored before any activity is built.
        runBlocking { GlobalContext.get().get<TooltipStore>().updateTooltipState(TrackingLevel.FULL) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun openOverview(): Pair<MainActivity, NewspaperOverviewFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("isFirstTimeVisit", false)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.navController.navigate(R.id.newspaper_graph)
        // 500 ms of looper time lets the navigation commit before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // single() fails if the nav host holds no overview fragment, or more than one.
        val fragment = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<NewspaperOverviewFragment>().single()
        await { fragment.binding.newspaperRecyclerView.findViewHolderForAdapterPosition(0) != null }
        return main to fragment
    }

    /**
     * Returns without failing after 300 rounds of 50 ms looper time and a 20 ms sleep; the
     * assertions that follow report any failure.
     */
    private fun await(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aSubscribersTapOnAnEditionDownloadsItOnceAgreedToTheMeteredNetwork() {
        runBlocking { GlobalContext.get().get<AppRepository>().login("abonnee@example.com", "geheim1").getOrThrow() }
        val (_, fragment) = openOverview()
        // The stand-in's two editions: the older one previewed under its month, the newer the spotlight.
        assertEquals(3, fragment.adapter.itemCount)
        // Scrolls position 2 into view so that its view holder exists to be clicked.
        fragment.binding.newspaperRecyclerView.scrollToPosition(2)
        await { fragment.binding.newspaperRecyclerView.findViewHolderForAdapterPosition(2) != null }
        fragment.binding.newspaperRecyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Robolectric's network is metered: the metering dialog asks first, and "once" downloads.
        await { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The repository comes straight from Koin so the stored issue can be checked.
        val issues = KoinInternalBridge.application.koin.get<NewspaperRepository>()
        var issue: Issue? = null
        // Polls the stored issue until downloadedDate is set; the last value read stays in issue
        // for the check below.
        await {
            issue = runBlocking { issues.getIssueById("rd-2024-03-01") }
            issue?.downloadedDate != null
        }
        // packageDirectory is set on the stored issue together with the download.
        assertNotNull(issue?.packageDirectory)
    }

    @Test
    fun aTapWithoutASubscriptionOpensTheNewspaperPaywall() {
        val (main, fragment) = openOverview()
        // No login happens in this test, so the tap on the spotlight edition comes from a
        // signed-out reader.
        fragment.binding.newspaperRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { main.navController.currentDestination?.id == R.id.newspaperPaywallFragment }
        val paywall = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<NewspaperPaywallFragment>().single()
        // The buttons are added after the paywall loads, so the check waits for the first one.
        await { paywall.binding.actionButtons.childCount > 0 }
        // Not logged in: the login prompt and its one button.
        assertEquals(main.getString(R.string.login_or_create_account_to_read), paywall.binding.textView.text.toString())
        assertEquals(1, paywall.binding.actionButtons.childCount)
    }

    companion object {
        @AfterClass @JvmStatic
        fun clearServer() {
            // Clearing the property after the class keeps its server URL from reaching later test
            // classes.
            System.clearProperty("rd.server")
        }

        @BeforeClass @JvmStatic
        fun startServer() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
