/*
 * Declares one Koin module that binds network clients, APIs, repositories and view models to
 * factory objects from this package. Qualified names keep apart the Retrofit and OkHttpClient
 * singles that share a type. The viewModel entries go to the Android view-model machinery instead
 * of being held as singletons.
 */
package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import nl.rd.api.InterstitialApi
import nl.rd.api.NewspaperApi
import article.data.AppPreferences as NewspaperSettingsApi
import app.contract.ItemSource
import app.reader3.PositionListener
import app.di.NewspaperSettings
import newspaper.overview.NewspaperOverviewViewModel
import app.downloads.DownloadsOverviewViewModel
import app.newspaper.paywall.NewspaperPaywallViewModel

object AppModules {
    val module = module {
        single<Retrofit>(named("cdn_retrofit"), definition = CdnHttpClientDefinition)

        single<Retrofit>(named("interstitial_retrofit"), definition = AdvertHttpClientDefinition)

        single<NewspaperApi>(definition = ApiServiceDefinition)

        single<InterstitialApi>(definition = InterstitialApiDefinition)

        single<NewspaperSettingsApi>(definition = NewspaperSettingsApiFactory)

        // ContentRepositoryFactory looks this client up by the same qualifier, so renaming it here
        // breaks that lookup.
        single<OkHttpClient>(named("cdn_http_client"), definition = TimeoutHttpClientDefinition)

        single<ItemSource>(definition = AdRepositoryDefinition)

        single<PositionListener>(definition = AppScopeProvider)

        // This single is created eagerly when Koin starts, so everything its factory resolves must
        // already be resolvable at startup.
        single<NewspaperSettings>(createdAtStart = true, definition = ContentRepositoryFactory)

        viewModel<NewspaperOverviewViewModel>(definition = NewspaperOverviewViewModelFactory)

        viewModel<DownloadsOverviewViewModel>(definition = DownloadsOverviewViewModelFactory)

        viewModel<NewspaperPaywallViewModel>(definition = NewspaperPaywallViewModelFactory)
    }
}
