/*
 * Runs the real app against the stub content server with the subscriber logged in. The first
 * paywall for an edition should report Idle while the download starts. The test then polls the
 * repository until the edition has a download date. A second paywall for the same edition should
 * then ask to open the stored issue. The global Koin is stopped after each test, and the server
 * URL property is set once per class and cleared afterwards.
 */
package app.newspaper.paywall

import android.os.Looper
import app.koin.KoinInternalBridge
import app.net.NewspaperRepository
import app.reader2.Event
import article.data.AppPreferences
import article.data.AppRepository
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paywall.PaywallEvent
import java.io.File

// Boots nl.rd.App against the server stand-in; the subscriber is logged in on the paywall.
@RunWith(RobolectricTestRunner::class)
class NewspaperPaywallViewModelTest {

    /**
     * Stops the global Koin, so that the next test's app can start one again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Observes forever and polls up to 200 times at 50 ms, about ten seconds. The !! fails the
     * test if no event came.
     */
    private fun firstEvent(viewModel: NewspaperPaywallViewModel): PaywallEvent {
        var event: PaywallEvent? = null
        viewModel.actions.observeForever(Event.EventObserver { event = it })
        repeat(200) {
            if (event != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return event!!
    }

    @Test
    fun anAuthorisedUserStartsTheDownloadThenOpensTheStoredEdition() {
        val koin = GlobalContext.get()
        // getOrThrow makes a failed login or edition list fail the test here rather than later.
        runBlocking { koin.get<AppRepository>().login("abonnee@example.com", "geheim1").getOrThrow() }
        val paper = runBlocking { koin.get<AppPreferences>().getNewspapers().getOrThrow() }[0]
        // Downloads on the metered network are allowed, as after the metering dialog's "always".
        runBlocking { koin.get<AppPreferences>().setOfflineMode(true) }
        // Each koin.get with parametersOf(paper) builds a new view model for that edition.
        assertEquals(PaywallEvent.Idle, firstEvent(koin.get { parametersOf(paper) }))
        // Taken from the Koin held by KoinInternalBridge.application, not from the global context.
        val issues = KoinInternalBridge.application.koin.get<NewspaperRepository>()
        // Up to 400 rounds of 50 ms, about twenty seconds, for the download to record its date.
        repeat(400) {
            if (runBlocking { issues.getIssueById(paper.id) }?.downloadedDate != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The download stored the edition, so the next paywall for it opens it instead.
        assertEquals(PaywallEvent.OpenIssue(paper.id), firstEvent(koin.get { parametersOf(paper) }))
    }

    companion object {
        @AfterClass @JvmStatic
        fun clearServer() {
            System.clearProperty("rd.server")
        }

        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            // Only the server's URL is kept, in the property that clearServer removes.
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
