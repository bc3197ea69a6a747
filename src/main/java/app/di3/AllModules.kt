package app.di3

import analytics.impl.AnalyticsContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di2.KoinSetup
import app.domain.TooltipStore
import app.ui.AppPreferencesImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The modules of the app's one Koin graph, as App starts it. The module files that don't compile
 * yet (app/di2's appModule, AppModules, CoreModule, DataModule, DomainModule, ksApiModule,
 * strapiModule) join this list as they come into the build.
 */
object AllModules {
    /**
     * Definitions that App and the analytics setup get and that no module file registers.
     */
    private val appModule = module {
        // The process lifecycle's scope: work launched on it lives as long as the app.
        single<CoroutineScope>(named("APP_SCOPE"), definition = LifecycleAwareDefinition)
        single<DataStore<Preferences>> { PreferencesStoreDefinition(this, it) }
        single<TooltipStore> { AppPreferencesImpl(get()) }
        single { AnalyticsContext(get(), androidContext(), get(named("APP_SCOPE"))) }
    }

    val modules = listOf(KoinSetup.koin, appModule)
}
