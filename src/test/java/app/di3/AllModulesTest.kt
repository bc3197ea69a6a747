/*
 * Builds the app's whole Koin graph on a Robolectric application and resolves its definitions. The
 * first test starts the graph with overrides off, so any definition registered twice fails the
 * start. It also checks two wirings: the shared app scope and the HTTP client's interceptor. The
 * second test resolves each listed type, giving parameters where a definition needs them, and then
 * closes the graph. Firebase is initialised before each test, and the key store is installed once
 * per class.
 */
package app.di3

import analytics.impl.AnalyticsContext
import app.contract.ItemSource
import app.reader3.PositionListener
import app.article.ui.PaywallViewModel
import app.norberex.paywall.NorberexPaywallViewModel
import app.tag.TagTeaserListViewModel
import app.ui.category.CategoryViewModel
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import nl.rd.AppTest
import nl.rd.ui.home.SundayAlertViewModel
import nl.rd.api.NewspaperApi
import nl.rd.api.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import norberex.detail.NorberexDetailViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import com.google.firebase.FirebaseApp
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import viewmodel.SearchViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllModulesTest {
    // The graph creates the push-message channels and topics at start, on Firebase's app.
    @Before
    fun firebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theGraphHoldsEachDefinitionOnceAndGivesTheAnalyticsContextTheAppScope() {
        // With overrides off, a definition registered twice fails the start.
        val koin = koinApplication {
            allowOverride(false)
            androidContext(RuntimeEnvironment.getApplication())
            modules(AllModules.modules)
        }.koin
        // assertSame needs the very same object, so the analytics context must get the app-scope
        // singleton rather than a scope of its own.
        assertSame(koin.get<CoroutineScope>(named("APP_SCOPE")), koin.get<AnalyticsContext>().appScope)
        // single() throws when the list is empty or holds more than one entry, so the client must
        // carry exactly this one interceptor.
        assertTrue(koin.get<OkHttpClient>().interceptors.single() is UserAgentInterceptor)
    }

    @Test
    fun theGraphBuildsTheDi3Definitions() {
        // Overrides are left at Koin's default here. This test only checks that each type below
        // can be built.
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AllModules.modules)
        }.koin
        try {
            // parametersOf supplies the runtime argument that these definitions take, an id here
            // and a URL for the two Norberex view models.
            koin.get<CategoryViewModel> { parametersOf(1) }
            koin.get<SearchViewModel>()
            koin.get<TagTeaserListViewModel> { parametersOf(1) }
            koin.get<PaywallViewModel>()
            koin.get<SundayAlertViewModel>()
            koin.get<NorberexDetailViewModel> { parametersOf("https://www.newspaper.example/norberex") }
            koin.get<NorberexPaywallViewModel> { parametersOf("https://www.newspaper.example/norberex") }
            koin.get<NewspaperApi>()
            koin.get<ItemSource>()
            koin.get<PositionListener>()
        } finally {
            // The singles made here live in the module objects until this Koin closes.
            koin.close()
        }
    }

    companion object {
        /**
         * Runs once, before any test in the class and before each test's Firebase setup.
         */
        @BeforeClass @JvmStatic
        fun installKeyStore() = AppTest.installKeyStore()
    }
}
