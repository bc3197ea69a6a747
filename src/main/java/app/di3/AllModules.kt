package app.di3

import analytics.impl.AnalyticsContext
import androidx.core.app.NotificationManagerCompat
import article.data.NotificationPresenter
import coil.ImageLoader
import app.analytics.AdjustDeviceIdsHelper
import app.analytics3.AnalyticsConfig
import app.norberex.NorberexTeaserListViewModel
import app.norberex.paywall.NorberexPaywallViewModel
import norberex.detail.NorberexDetailViewModel
import com.adjust.sdk.Adjust
import nl.rd.api.EventApi
import repository.Analytics2
import android.content.SharedPreferences
import analytics.impl.AdjustAnalytics
import app.auth.AuthenticationViewModel
import app.config.RemoteConfig
import app.identification.IdentificationViewModel
import app.identification2.IdentificationLoginViewModel
import app.repository.AuthRepositoryImpl
import app.ui.RemoteConfigHolder
import article.data.SortKeyProvider
import app.puzzles.PuzzlesDetailViewModel
import paywall.PodcastPaywallViewModel
import ui.fontscale.FontScaleSelectionDialogViewModel
import article.data.UserApi
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.consent.ConsentViewModel
import app.di2.DefaultSettingsDefinition
import app.contract.ItemSource as InterstitialSource
import app.domain.ItemSource
import app.reader3.PositionListener
import app.tag.TagTeaserListViewModel
import podcast.PodcastTeaserViewModel
import debug.DebugViewModel
import app.ui.category.CategoryViewModel
import nl.rd.ui.home.SundayAlertViewModel
import settings.SettingsMainViewModel
import viewmodel.SearchViewModel
import app.domain.TokenStore
import app.domain.TooltipStore
import app.domain.UserStore
import app.player.PlayerViewModel
import app.splash.SplashViewModel
import app.puzzles.PuzzlesOverviewViewModel
import app.reader2.AppDispatchers
import app.repository.ArticleRepositoryImpl
import app.repository.PodcastRepositoryImpl
import app.repository.ServiceMessageRepositoryImpl
import app.teaser.TeaserActionsViewModel
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import component.ImageRequestBuilder
import app.teaser2.LatestNewsTeaserListViewModel
import app.ui.ItemListStore
import app.ui.UserStorage
import article.data.ArticleRepository
import article.data.ConfigApi
import article.data.AppRepository
import article.data.TagApi
import app.ui.AppPreferencesImpl
import com.squareup.moshi.Moshi
import deeplink.UrlRedirectResolver
import kotlinx.coroutines.CoroutineScope
import landing.LandingViewModel
import nl.rd.api.ArticleApi
import nl.rd.api.InterstitialApi
import nl.rd.api.NewspaperApi
import nl.rd.api.SearchApi
import nl.rd.api.ServiceNotificationApi
import nl.rd.ui.home.HomeViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import player.AudioPlayer
import retrofit2.Retrofit
import app.di.NewspaperSettings
import app.repository.NewspaperRepositoryImpl
import article.data.AppPreferences
import newspaper.overview.NewspaperOverviewViewModel
import app.newspaper.paywall.NewspaperPaywallViewModel
import app.downloads.DownloadsOverviewViewModel
import autodelete.AutoDeletionViewModel

/**
 * The modules of the app's one Koin graph, as App starts it. The module files that don't compile
 * yet (strapiModule) join this list as they
 * come into the build. The newspaper reader's modules (app/di2's appModule, KoinSetup, and the
 * NewspaperModule that NewspaperReaderImpl loads) go to its own Koin application, which
 * NewspaperInitializer keeps on KoinInternalBridge.
 */
object AllModules {
    /**
     * Definitions that App and the analytics setup get and that no module file registers.
     */
    private val appModule = module {
        // The process lifecycle's scope: work launched on it lives as long as the app.
        single<CoroutineScope>(named("APP_SCOPE"), definition = LifecycleAwareDefinition)
        // This must be a single, as DataStore allows only one active instance per file, and a
        // second one on the same file fails.
        single<DataStore<Preferences>> { PreferencesStoreDefinition(this, it) }
        single<TooltipStore> { AppPreferencesImpl(get()) }
        // The scope must be asked for by the APP_SCOPE name. An unnamed get() would not find the
        // named CoroutineScope.
        single { AnalyticsContext(get(), androidContext(), get(named("APP_SCOPE"))) }
        // DataModuleDefinition's registrations whose roles the tree's definitions fill (that file
        // stays out: its view models and most providers are of packages that the app doesn't hold).
        single<Moshi> { MetadataRetrofitFactory(this, it) }
        // This is the unnamed OkHttpClient. The CDN client below is named, so a get() by type
        // alone resolves to this one.
        single<OkHttpClient> { AppNameClientFactory(this, it) }
        // Named secure_preference, so anyone needing these SharedPreferences must ask by that
        // name.
        single<SharedPreferences>(named("secure_preference")) { EncryptedPreferencesFactory(this, it) }
        single<AppDispatchers>(definition = DefaultSettingsDefinition.instance)
        single<TokenStore>(definition = SecurePreferencesDefinition)
        single<UserStore> { UserStorage(get(), get()) }
        // push messages: DataModuleDefinition's notification channels and topics (created at start),
        // and the image loader that MessagingService and the reader's pages get.
        single<NotificationManagerCompat>(definition = ContextStoreProvider)
        // createdAtStart makes it when Koin starts, so the channels and topics exist before the
        // first push message arrives.
        single<NotificationPresenter>(createdAtStart = true, definition = ScopedServiceProvider)
        single<ImageLoader>(definition = ContextHelperProvider)
        // splash: the start screen, its link and notification routing, and the landing screen.
        viewModel { SplashViewModel(get(), get(), get(), get(), get()) }
        viewModel { DeepLinkViewModelDefinition(this, it) }
        single { UrlRedirectResolver(get()) }
        viewModel { LandingViewModel(get()) }
        // repos: the content API that strapiModule registers (that module file stays out: its view
        // models don't compile yet), the page cache and the repositories on them.
        single<Retrofit>(named("strapi_retrofit")) { ApiRetrofitFactory(this, it) }
        single<Retrofit>(named("search_retrofit")) { SearchRetrofitFactory(this, it) }
        single<ArticleApi>(definition = StrapiApiDefinition)
        single<SearchApi>(definition = SearchApiDefinition)
        // Built on the strapi Retrofit, so it shares that base URL and client.
        single<ServiceNotificationApi> { get<Retrofit>(named("strapi_retrofit")).create(ServiceNotificationApi::class.java) }
        single<ItemSource> { ItemListStore() }
        // The four dependencies are resolved by type. Each needs exactly one unqualified
        // definition in the graph.
        single<ArticleRepository> { ArticleRepositoryImpl(get(), get(), get(), get()) }
        single<ConfigApi> { ServiceMessageRepositoryImpl(get()) }
        // mainui: the home screen's and the main activity's view models
        viewModel { TeaserActionsViewModel(get()) }
        // HomeFragment passes the first-visit flag and the section to open (null for none).
        viewModel { params -> HomeViewModel(params[0], params[1], get()) }
        viewModel { PuzzlesOverviewViewModel(get()) }
        // player: the podcast repository (strapiModule's TagRepository), the audio player on the
        // pinchplayer service's controller, and the player view model the activity's screens share.
        single<TagApi> { PodcastRepositoryImpl(get()) }
        single<AudioPlayer>(definition = PlayerServiceDefinition)
        viewModel<PlayerViewModel>(definition = ViewModelDefinition)
        // player: what RdPlayerModule gets for the pinchplayer service: the audio's data source and
        // the notification artwork's request builder.
        single<DataSource.Factory> { DefaultDataSource.Factory(androidContext()) }
        single<ImageRequestBuilder> { ImageRequestBuilder(androidContext()) }
        // teaser: the teaser lists' view models (their ad views come from CoreModule)
        // (parameters: show ads, page id, first page, show the service message)
        viewModel { HomeViewModelDefinition2.invoke(this, it) }
        viewModel { LatestNewsTeaserListViewModel(get(), get(), get()) }
        // The consent check that a teaser's podcast toggle goes through.
        viewModel { ConsentViewModel(get(), get()) }
        // modules: the view models of app/di3's definitions (category and tag lists, search, settings,
        // Sunday alert, the serial story's page and paywall) and the subscription links the paywalls ask for.
        single { RemoteConfig() }
        single<RemoteConfigHolder>(definition = ArticleRepositoryDefinition)
        single<SortKeyProvider>(definition = CombinedRepositoryDefinition)
        viewModel<CategoryViewModel>(definition = CategoryViewModelDefinition2)
        viewModel<SettingsMainViewModel>(definition = ProfileViewModelDefinition2)
        viewModel<SundayAlertViewModel>(definition = HomeSectionViewModelDefinition)
        // (parameter: the page's url)
        viewModel<NorberexDetailViewModel>(definition = ParameterizedViewModelFactory)
        viewModel<NorberexPaywallViewModel>(definition = StringParamViewModelFactory)
        viewModel<SearchViewModel>(definition = SearchViewModelDefinition)
        // (parameter: the tag's id)
        viewModel<TagTeaserListViewModel>(definition = SectionViewModelDefinition)
        // reader: AppModules' registrations that compile (that module file stays out: its view models
        // don't compile yet): the e-paper CDN and its client, the interstitials, the reading-position
        // listener. The reader facade keeps its own graph on KoinInternalBridge; the newspaper
        // repository (AppPreferences) lists the editions from the CDN.
        single<Retrofit>(named("cdn_retrofit"), definition = CdnHttpClientDefinition)
        single<Retrofit>(named("interstitial_retrofit"), definition = AdvertHttpClientDefinition)
        single<NewspaperApi>(definition = ApiServiceDefinition)
        single<InterstitialApi>(definition = InterstitialApiDefinition)
        // Named so that it doesn't take the place of the unnamed OkHttpClient above. The CDN
        // definitions must ask for it by name.
        single<OkHttpClient>(named("cdn_http_client"), definition = TimeoutHttpClientDefinition)
        single<InterstitialSource>(definition = AdRepositoryDefinition)
        single<PositionListener>(definition = AppScopeProvider)
        // AppModules builds the facade at start; here on first use (the splash's AppPreferences),
        // so the graph stands apart from the reader's own, which NewspaperInitializer starts.
        single<NewspaperSettings>(definition = ContentRepositoryFactory)
        single<AppPreferences> { NewspaperRepositoryImpl(get(), get(), get()) }
        // epaper: AppModules' view models (AppModules itself stays off the list: the blocks above
        // register its singles). The e-paper overview: the editions from the newspaper repository,
        // their download states from the reader facade.
        viewModel<NewspaperOverviewViewModel>(definition = NewspaperOverviewViewModelFactory)
        // (parameter: the newspaper) the newspaper paywall, which downloads or opens the edition
        // once the user is authorised.
        viewModel<NewspaperPaywallViewModel>(definition = NewspaperPaywallViewModelFactory)
        // The downloaded editions: list, select, delete.
        viewModel<DownloadsOverviewViewModel>(definition = DownloadsOverviewViewModelFactory)
        // The auto-deletion choice in settings (AppModules' WeatherViewModelDefinition).
        viewModel<AutoDeletionViewModel>(definition = WeatherViewModelDefinition)
        // ident: the login screens' view models, the account repository (AuthRepositoryImpl) and
        // the subscription-URL provider they call (registered in the modules block).
        single<UserApi> { AuthRepositoryImpl(get()) }
        viewModel { IdentificationViewModel(get(), get()) }
        viewModel { IdentificationLoginViewModel(get(), get(), get(), get()) }
        // (parameter: the e-mail address)
        viewModel { LoginViewModelDefinition(this, it) }
        // (parameter: the sheet's first-visit flag)
        viewModel { params -> AuthenticationViewModel(params.get(), get()) }
        // The registration's install event (RegisterViewModel, registered in ksApiModule).
        single { AdjustAnalytics(Adjust.getDefaultInstance()) }
        // article: the article screen's view model (parameter: the article's id)
        viewModel { ArticleViewModelDefinition(this, it) }
        // article: the font-size popup over the article (the reader's settings keep the scale)
        viewModel { FontScaleSelectionDialogViewModel(get()) }
        // article: one puzzle's page (parameter: the puzzle)
        viewModel { params -> PuzzlesDetailViewModel(params.get(), get()) }
        // article: the podcast paywall (parameter: the podcast's id)
        viewModel { params -> PodcastPaywallViewModel(params.get(), get(), get(), get()) }
        // screens: the media screen's podcast page (parameter: the podcast category's id), the debug screen
        viewModel { params -> PodcastTeaserViewModel(params.get(), get(), get(), get()) }
        viewModel { DebugViewModel(get()) }
    }

    /**
     * norberex: the analytics that the screens' view models track through (ServiceDefinition) on the
     * event pipeline's Retrofit, and the serial story list.
     */
    private val screenModule = module {
        // The event pipeline's API must ask for this Retrofit by the analytics_retrofit name.
        single<Retrofit>(named("analytics_retrofit")) { PipelineApiClientProvider(this, it) }
        single<EventApi>(definition = AnalyticsApiProvider)
        single<AnalyticsConfig>(definition = DisplayInfoDefinition)
        single { AdjustDeviceIdsHelper(androidContext(), Adjust.getDefaultInstance()) }
        // Koin resolves at get time, so appModule's view models that take Analytics2 find this
        // definition in another module.
        single<Analytics2>(definition = ServiceDefinition)
        viewModel { NorberexTeaserListViewModel(get(), get()) }
    }

    /**
     * A later module's definition with the same type and qualifier replaces an earlier one when
     * overriding is allowed, so the order matters.
     */
    val modules = listOf(appModule, screenModule, ksApiModule, DomainModule.module, CoreModule.module)
}
