/*
 * Opens the sign-in sheet from the booted app's main screen and checks that it lands on the
 * identification screen. Before each test, AppPreferences is replaced by a proxy and binding the
 * player service is made to fail. The server runs for the whole class, and Koin is stopped after
 * each test.
 */
package nl.rd.ui.auth

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import article.data.AppPreferences
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.app.R
import nl.rd.stub.ContentServer
import nl.rd.ui.auth.identification.IdentificationFragment
import nl.rd.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

// Boots nl.rd.App; the e-paper reader's downloads and the player service, still left out, are
// answered here as in StartTest.
@RunWith(RobolectricTestRunner::class)
class AuthenticationBottomSheetTest {
    @Before
    fun leftOut() {
        loadKoinModules(module {
            // Every call on the proxy, whatever its name or arguments, returns the same flow of an
            // empty list.
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppPreferences::class.java)) { _, _, _ -> flowOf(emptyList<Any>()) } as AppPreferences }
        })
        val app = RuntimeEnvironment.getApplication()
        // Robolectric refuses bindService for this component, so the activity's attempt to bind
        // the player fails instead of starting it.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "nl.selsaren.pinchplayer.player.PlayerStreamService"))
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSignInSheetFromHomeOpensOnTheIdentificationScreen() {
        // Stores the FULL tracking level in the tooltip store before MainActivity starts.
        runBlocking { GlobalContext.get().get<TooltipStore>().updateTooltipState(TrackingLevel.FULL) }
        // isFirstTimeVisit set to false takes the no-first-visit path that the sheet's choice of
        // start screen depends on.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("isFirstTimeVisit", false)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.navController.navigate(R.id.auth_graph)
        // Half a second of main-looper time lets the navigation to the sheet and the sheet's own
        // start destination settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sheet = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<AuthenticationBottomSheet>().single()
        // With the remote flag off and no first visit, the view model picks the identification screen.
        assertEquals(R.id.identificationFragment, sheet.navController.currentDestination?.id)
        // The sheet's single child fragment is its nav host, and that host's primary navigation
        // fragment is the screen on show.
        val screen = sheet.childFragmentManager.fragments.single().childFragmentManager.primaryNavigationFragment
        assertTrue(screen is IdentificationFragment && screen.isResumed)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
