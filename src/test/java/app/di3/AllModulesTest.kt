package app.di3

import analytics.impl.AnalyticsContext
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import nl.rd.api.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllModulesTest {
    @Test
    fun theGraphHoldsEachDefinitionOnceAndGivesTheAnalyticsContextTheAppScope() {
        // With overrides off, a definition registered twice fails the start.
        val koin = koinApplication {
            allowOverride(false)
            androidContext(RuntimeEnvironment.getApplication())
            modules(AllModules.modules)
        }.koin
        assertSame(koin.get<CoroutineScope>(named("APP_SCOPE")), koin.get<AnalyticsContext>().appScope)
        assertTrue(koin.get<OkHttpClient>().interceptors.single() is UserAgentInterceptor)
    }
}
